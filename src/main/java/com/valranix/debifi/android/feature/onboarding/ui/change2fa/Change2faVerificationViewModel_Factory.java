/*
 * Creates Change2faVerificationViewModel objects for Dagger from providers of two use cases,
 * RequestTotpSecret and RequestOtpForSet2fa, plus a SavedDataRepository. The providers are
 * captured at construction and called only inside get(). get() resolves all three and passes them
 * to newInstance, which runs the view model constructor. Static create and newInstance methods let
 * callers get either a factory or a direct instance.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa;

import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForSet2fa;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Change2faVerificationViewModel_Factory implements Factory<Change2faVerificationViewModel> {
  private final Provider<RequestTotpSecret> requestTotpSecretProvider;

  private final Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * Keeps references only and invokes none of the three providers, so a failing dependency shows
   * up on the first get(), not when the factory is built.
   */
  public Change2faVerificationViewModel_Factory(
      Provider<RequestTotpSecret> requestTotpSecretProvider,
      Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.requestTotpSecretProvider = requestTotpSecretProvider;
    this.requestOtpForSet2faProvider = requestOtpForSet2faProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public Change2faVerificationViewModel get() {
    // Each call builds a separate view model, resolving the TOTP-secret use case first, then the
    // OTP use case, then the saved-data repository.
    return newInstance(requestTotpSecretProvider.get(), requestOtpForSet2faProvider.get(), savedDataRepositoryProvider.get());
  }

  public static Change2faVerificationViewModel_Factory create(
      javax.inject.Provider<RequestTotpSecret> requestTotpSecretProvider,
      javax.inject.Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Behaves like the Dagger-provider overload once each javax.inject provider is wrapped by
    // Providers.asDaggerProvider.
    return new Change2faVerificationViewModel_Factory(Providers.asDaggerProvider(requestTotpSecretProvider), Providers.asDaggerProvider(requestOtpForSet2faProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static Change2faVerificationViewModel_Factory create(
      Provider<RequestTotpSecret> requestTotpSecretProvider,
      Provider<RequestOtpForSet2fa> requestOtpForSet2faProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new Change2faVerificationViewModel_Factory(requestTotpSecretProvider, requestOtpForSet2faProvider, savedDataRepositoryProvider);
  }

  /**
   * Skips the providers and constructs the view model from values the caller has already resolved.
   */
  public static Change2faVerificationViewModel newInstance(RequestTotpSecret requestTotpSecret,
      RequestOtpForSet2fa requestOtpForSet2fa, SavedDataRepository savedDataRepository) {
    return new Change2faVerificationViewModel(requestTotpSecret, requestOtpForSet2fa, savedDataRepository);
  }
}
