/*
 * Builds Setup2faQrViewModel for the injection graph from four dependency providers. The
 * constructor only stores the providers. get() asks each one for a value at call time, in the
 * order repository, TOTP verifier, 2FA saver, saved-state handle, and passes them to newInstance.
 * The two create overloads differ only in the provider type they accept: javax.inject providers
 * are first wrapped by Providers.asDaggerProvider. Apart from the stored providers, nothing is
 * kept between calls.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet;
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Setup2faQrViewModel_Factory implements Factory<Setup2faQrViewModel> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<VerifyTotpCode> verifyTotpCodeProvider;

  private final Provider<Save2faSet> save2faSetProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public Setup2faQrViewModel_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<VerifyTotpCode> verifyTotpCodeProvider, Provider<Save2faSet> save2faSetProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.verifyTotpCodeProvider = verifyTotpCodeProvider;
    this.save2faSetProvider = save2faSetProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public Setup2faQrViewModel get() {
    // Every call asks each provider anew, so whether the dependencies are shared or fresh is
    // decided by how those providers are scoped, not here.
    return newInstance(savedDataRepositoryProvider.get(), verifyTotpCodeProvider.get(), save2faSetProvider.get(), savedStateHandleProvider.get());
  }

  public static Setup2faQrViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<VerifyTotpCode> verifyTotpCodeProvider,
      javax.inject.Provider<Save2faSet> save2faSetProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Adapts each javax.inject.Provider to the dagger.internal.Provider type the constructor
    // takes, and keeps the argument order unchanged.
    return new Setup2faQrViewModel_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(verifyTotpCodeProvider), Providers.asDaggerProvider(save2faSetProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static Setup2faQrViewModel_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<VerifyTotpCode> verifyTotpCodeProvider, Provider<Save2faSet> save2faSetProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new Setup2faQrViewModel_Factory(savedDataRepositoryProvider, verifyTotpCodeProvider, save2faSetProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model straight from ready values, so callers that already hold the four
   * dependencies need no providers.
   */
  public static Setup2faQrViewModel newInstance(SavedDataRepository savedDataRepository,
      VerifyTotpCode verifyTotpCode, Save2faSet save2faSet, SavedStateHandle savedStateHandle) {
    return new Setup2faQrViewModel(savedDataRepository, verifyTotpCode, save2faSet, savedStateHandle);
  }
}
