/*
 * Builds Setup2faOtpViewModel objects for Dagger from three providers: saved data repository, OTP
 * request use case and TOTP secret use case. The constructor or a create overload stores the
 * providers. Each get() call then pulls one value from every provider and hands the three, in
 * constructor order, to newInstance. The javax.inject overload adapts each provider before storing
 * it. The static newInstance lets callers build the view model directly, bypassing providers.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp;

import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForSet2fa;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Setup2faOtpViewModel_Factory implements Factory<Setup2faOtpViewModel> {
  /**
   * The providers are final and set only in the constructor, so a factory always draws from the
   * same three sources.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider;

  private final Provider<RequestTotpSecret> requestTotpSecretProvider;

  public Setup2faOtpViewModel_Factory(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      Provider<RequestTotpSecret> requestTotpSecretProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.requestOtpForSet2faProvider = requestOtpForSet2faProvider;
    this.requestTotpSecretProvider = requestTotpSecretProvider;
  }

  @Override
  public Setup2faOtpViewModel get() {
    // The providers are queried in constructor-argument order and a new view model results each
    // time. Whether the dependencies themselves are new or shared depends on how each provider is
    // scoped.
    return newInstance(savedDataRepositoryProvider.get(), requestOtpForSet2faProvider.get(), requestTotpSecretProvider.get());
  }

  public static Setup2faOtpViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      javax.inject.Provider<RequestTotpSecret> requestTotpSecretProvider) {
    // Each javax.inject provider is wrapped separately with Providers.asDaggerProvider, because
    // the constructor accepts only dagger.internal.Provider.
    return new Setup2faOtpViewModel_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(requestOtpForSet2faProvider), Providers.asDaggerProvider(requestTotpSecretProvider));
  }

  public static Setup2faOtpViewModel_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      Provider<RequestTotpSecret> requestTotpSecretProvider) {
    return new Setup2faOtpViewModel_Factory(savedDataRepositoryProvider, requestOtpForSet2faProvider, requestTotpSecretProvider);
  }

  public static Setup2faOtpViewModel newInstance(SavedDataRepository savedDataRepository,
      RequestOtpForSet2fa requestOtpForSet2fa, RequestTotpSecret requestTotpSecret) {
    // The argument order must match the Setup2faOtpViewModel constructor. Swapping the two
    // use-case arguments would not compile, because their types differ.
    return new Setup2faOtpViewModel(savedDataRepository, requestOtpForSet2fa, requestTotpSecret);
  }
}
