/*
 * Builds SignUpOtpVerificationViewModel instances for dependency injection from five providers:
 * the ActivateSession, ClearCredentials, RequestOtpForLogin and SaveEmail use cases, plus a
 * SavedStateHandle. The constructor only stores the providers. get() reads one value from each
 * provider and passes them to newInstance, so every call yields a new ViewModel built from
 * whatever the providers return at that moment.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession;
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignUpOtpVerificationViewModel_Factory implements Factory<SignUpOtpVerificationViewModel> {
  private final Provider<ActivateSession> activateSessionProvider;

  private final Provider<ClearCredentials> clearCredentialsProvider;

  private final Provider<RequestOtpForLogin> requestOtpForLoginProvider;

  private final Provider<SaveEmail> saveEmailProvider;

  /**
   * SavedStateHandle comes last in every signature here, matching the ViewModel constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignUpOtpVerificationViewModel_Factory(
      Provider<ActivateSession> activateSessionProvider,
      Provider<ClearCredentials> clearCredentialsProvider,
      Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      Provider<SaveEmail> saveEmailProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    // No provider is read here, so building the factory creates none of the dependencies.
    this.activateSessionProvider = activateSessionProvider;
    this.clearCredentialsProvider = clearCredentialsProvider;
    this.requestOtpForLoginProvider = requestOtpForLoginProvider;
    this.saveEmailProvider = saveEmailProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignUpOtpVerificationViewModel get() {
    // The argument order must match newInstance and the ViewModel constructor: activate, clear,
    // request OTP, save email, saved state. All five types differ, so a swapped pair fails to
    // compile rather than silently misbinding.
    return newInstance(activateSessionProvider.get(), clearCredentialsProvider.get(), requestOtpForLoginProvider.get(), saveEmailProvider.get(), savedStateHandleProvider.get());
  }

  public static SignUpOtpVerificationViewModel_Factory create(
      javax.inject.Provider<ActivateSession> activateSessionProvider,
      javax.inject.Provider<ClearCredentials> clearCredentialsProvider,
      javax.inject.Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      javax.inject.Provider<SaveEmail> saveEmailProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider,
    // and then the plain constructor takes over.
    return new SignUpOtpVerificationViewModel_Factory(Providers.asDaggerProvider(activateSessionProvider), Providers.asDaggerProvider(clearCredentialsProvider), Providers.asDaggerProvider(requestOtpForLoginProvider), Providers.asDaggerProvider(saveEmailProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignUpOtpVerificationViewModel_Factory create(
      Provider<ActivateSession> activateSessionProvider,
      Provider<ClearCredentials> clearCredentialsProvider,
      Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      Provider<SaveEmail> saveEmailProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignUpOtpVerificationViewModel_Factory(activateSessionProvider, clearCredentialsProvider, requestOtpForLoginProvider, saveEmailProvider, savedStateHandleProvider);
  }

  public static SignUpOtpVerificationViewModel newInstance(ActivateSession activateSession,
      ClearCredentials clearCredentials, RequestOtpForLogin requestOtpForLogin, SaveEmail saveEmail,
      SavedStateHandle savedStateHandle) {
    // Direct construction path that get() also uses. Callers that hold the five objects can use it
    // without any providers.
    return new SignUpOtpVerificationViewModel(activateSession, clearCredentials, requestOtpForLogin, saveEmail, savedStateHandle);
  }
}
