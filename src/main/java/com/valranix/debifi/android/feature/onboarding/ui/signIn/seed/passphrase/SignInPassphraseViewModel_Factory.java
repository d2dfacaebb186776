/*
 * Builds SignInPassphraseViewModel instances for dependency injection from three providers: a
 * SaveMasterSeedAndKey use case, a ValidateMnemonic use case and a SavedStateHandle. The
 * constructor only stores the providers. Each get() pulls one value from every provider and passes
 * them, in constructor order, to newInstance. Nothing is cached here, so each call builds a
 * separate ViewModel.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey;
import com.valranix.debifi.android.feature.onboarding.useCase.ValidateMnemonic;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignInPassphraseViewModel_Factory implements Factory<SignInPassphraseViewModel> {
  private final Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider;

  private final Provider<ValidateMnemonic> validateMnemonicProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignInPassphraseViewModel_Factory(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<ValidateMnemonic> validateMnemonicProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.saveMasterSeedAndKeyProvider = saveMasterSeedAndKeyProvider;
    this.validateMnemonicProvider = validateMnemonicProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignInPassphraseViewModel get() {
    // Providers are read in the same order as the constructor parameters. Whether each provider
    // returns a fresh or a shared object depends on that provider, not on this factory.
    return newInstance(saveMasterSeedAndKeyProvider.get(), validateMnemonicProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Overload for javax.inject providers: each one is wrapped with Providers.asDaggerProvider
   * before the plain constructor takes over.
   */
  public static SignInPassphraseViewModel_Factory create(
      javax.inject.Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      javax.inject.Provider<ValidateMnemonic> validateMnemonicProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignInPassphraseViewModel_Factory(Providers.asDaggerProvider(saveMasterSeedAndKeyProvider), Providers.asDaggerProvider(validateMnemonicProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignInPassphraseViewModel_Factory create(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<ValidateMnemonic> validateMnemonicProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignInPassphraseViewModel_Factory(saveMasterSeedAndKeyProvider, validateMnemonicProvider, savedStateHandleProvider);
  }

  /**
   * Static construction path for callers that already hold all three dependencies and need no
   * providers; get() also ends here.
   */
  public static SignInPassphraseViewModel newInstance(SaveMasterSeedAndKey saveMasterSeedAndKey,
      ValidateMnemonic validateMnemonic, SavedStateHandle savedStateHandle) {
    return new SignInPassphraseViewModel(saveMasterSeedAndKey, validateMnemonic, savedStateHandle);
  }
}
