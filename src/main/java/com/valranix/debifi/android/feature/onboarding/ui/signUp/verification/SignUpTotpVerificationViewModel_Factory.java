/*
 * Builds SignUpTotpVerificationViewModel instances for dependency injection from five providers:
 * the ActivateSession, ClearCredentials, SaveEmail and Save2faSet use cases, plus a
 * SavedStateHandle. The providers are only stored at construction. get() takes one value from each
 * and hands them to newInstance, so each call produces a separate ViewModel.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession;
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials;
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignUpTotpVerificationViewModel_Factory implements Factory<SignUpTotpVerificationViewModel> {
  private final Provider<ActivateSession> activateSessionProvider;

  private final Provider<ClearCredentials> clearCredentialsProvider;

  private final Provider<SaveEmail> saveEmailProvider;

  private final Provider<Save2faSet> save2faSetProvider;

  /**
   * The SavedStateHandle stays the final parameter in every signature, as in the ViewModel
   * constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignUpTotpVerificationViewModel_Factory(Provider<ActivateSession> activateSessionProvider,
      Provider<ClearCredentials> clearCredentialsProvider, Provider<SaveEmail> saveEmailProvider,
      Provider<Save2faSet> save2faSetProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    // Nothing is resolved yet; providers are consulted only when get() runs.
    this.activateSessionProvider = activateSessionProvider;
    this.clearCredentialsProvider = clearCredentialsProvider;
    this.saveEmailProvider = saveEmailProvider;
    this.save2faSetProvider = save2faSetProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignUpTotpVerificationViewModel get() {
    // The order is activate, clear, save email, save 2FA set, saved state, and it must match the
    // ViewModel constructor. Here SaveEmail precedes Save2faSet, unlike the OTP factory, where
    // RequestOtpForLogin comes before SaveEmail.
    return newInstance(activateSessionProvider.get(), clearCredentialsProvider.get(), saveEmailProvider.get(), save2faSetProvider.get(), savedStateHandleProvider.get());
  }

  public static SignUpTotpVerificationViewModel_Factory create(
      javax.inject.Provider<ActivateSession> activateSessionProvider,
      javax.inject.Provider<ClearCredentials> clearCredentialsProvider,
      javax.inject.Provider<SaveEmail> saveEmailProvider,
      javax.inject.Provider<Save2faSet> save2faSetProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Overload for javax.inject providers: each one is wrapped by Providers.asDaggerProvider
    // before the plain constructor is called.
    return new SignUpTotpVerificationViewModel_Factory(Providers.asDaggerProvider(activateSessionProvider), Providers.asDaggerProvider(clearCredentialsProvider), Providers.asDaggerProvider(saveEmailProvider), Providers.asDaggerProvider(save2faSetProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignUpTotpVerificationViewModel_Factory create(
      Provider<ActivateSession> activateSessionProvider,
      Provider<ClearCredentials> clearCredentialsProvider, Provider<SaveEmail> saveEmailProvider,
      Provider<Save2faSet> save2faSetProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignUpTotpVerificationViewModel_Factory(activateSessionProvider, clearCredentialsProvider, saveEmailProvider, save2faSetProvider, savedStateHandleProvider);
  }

  public static SignUpTotpVerificationViewModel newInstance(ActivateSession activateSession,
      ClearCredentials clearCredentials, SaveEmail saveEmail, Save2faSet save2faSet,
      SavedStateHandle savedStateHandle) {
    // Direct construction with ready dependencies, shared by get() and by callers that hold no
    // providers.
    return new SignUpTotpVerificationViewModel(activateSession, clearCredentials, saveEmail, save2faSet, savedStateHandle);
  }
}
