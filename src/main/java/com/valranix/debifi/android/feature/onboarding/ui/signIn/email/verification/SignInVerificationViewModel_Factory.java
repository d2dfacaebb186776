/*
 * Builds SignInVerificationViewModel instances from five onboarding use cases and a
 * SavedStateHandle, each held behind its own provider. The constructor stores six providers. get()
 * reads one value from each and passes all six to newInstance, which forwards them unchanged to
 * the ViewModel constructor. The two create overloads produce the same kind of factory; one wraps
 * javax.inject providers first.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin;
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveBackupAsMade;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignInVerificationViewModel_Factory implements Factory<SignInVerificationViewModel> {
  /**
   * The six provider fields are final and set once in the constructor. Their order matches the
   * parameter order of newInstance and of the ViewModel constructor.
   */
  private final Provider<ActivateSession> activateSessionProvider;

  private final Provider<RequestOtpForLogin> requestOtpForLoginProvider;

  private final Provider<Save2faSet> save2faSetProvider;

  private final Provider<SaveBackupAsMade> saveBackupAsMadeProvider;

  private final Provider<SaveEmail> saveEmailProvider;

  /**
   * The SavedStateHandle comes through a provider like the use cases, so each get() uses whatever
   * handle that provider returns when the ViewModel is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignInVerificationViewModel_Factory(Provider<ActivateSession> activateSessionProvider,
      Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      Provider<Save2faSet> save2faSetProvider, Provider<SaveBackupAsMade> saveBackupAsMadeProvider,
      Provider<SaveEmail> saveEmailProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.activateSessionProvider = activateSessionProvider;
    this.requestOtpForLoginProvider = requestOtpForLoginProvider;
    this.save2faSetProvider = save2faSetProvider;
    this.saveBackupAsMadeProvider = saveBackupAsMadeProvider;
    this.saveEmailProvider = saveEmailProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignInVerificationViewModel get() {
    // Arguments are evaluated left to right: activateSession, requestOtpForLogin, save2faSet,
    // saveBackupAsMade, saveEmail, then savedStateHandle. If one provider throws, the later ones
    // are not read and no ViewModel is created.
    return newInstance(activateSessionProvider.get(), requestOtpForLoginProvider.get(), save2faSetProvider.get(), saveBackupAsMadeProvider.get(), saveEmailProvider.get(), savedStateHandleProvider.get());
  }

  public static SignInVerificationViewModel_Factory create(
      javax.inject.Provider<ActivateSession> activateSessionProvider,
      javax.inject.Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      javax.inject.Provider<Save2faSet> save2faSetProvider,
      javax.inject.Provider<SaveBackupAsMade> saveBackupAsMadeProvider,
      javax.inject.Provider<SaveEmail> saveEmailProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each of the six javax providers is adapted separately, with positions kept aligned to the
    // constructor's parameter list.
    return new SignInVerificationViewModel_Factory(Providers.asDaggerProvider(activateSessionProvider), Providers.asDaggerProvider(requestOtpForLoginProvider), Providers.asDaggerProvider(save2faSetProvider), Providers.asDaggerProvider(saveBackupAsMadeProvider), Providers.asDaggerProvider(saveEmailProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignInVerificationViewModel_Factory create(
      Provider<ActivateSession> activateSessionProvider,
      Provider<RequestOtpForLogin> requestOtpForLoginProvider,
      Provider<Save2faSet> save2faSetProvider, Provider<SaveBackupAsMade> saveBackupAsMadeProvider,
      Provider<SaveEmail> saveEmailProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignInVerificationViewModel_Factory(activateSessionProvider, requestOtpForLoginProvider, save2faSetProvider, saveBackupAsMadeProvider, saveEmailProvider, savedStateHandleProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the ViewModel without a
   * factory. It adds no checks, so null arguments pass straight to the constructor.
   */
  public static SignInVerificationViewModel newInstance(ActivateSession activateSession,
      RequestOtpForLogin requestOtpForLogin, Save2faSet save2faSet,
      SaveBackupAsMade saveBackupAsMade, SaveEmail saveEmail, SavedStateHandle savedStateHandle) {
    return new SignInVerificationViewModel(activateSession, requestOtpForLogin, save2faSet, saveBackupAsMade, saveEmail, savedStateHandle);
  }
}
