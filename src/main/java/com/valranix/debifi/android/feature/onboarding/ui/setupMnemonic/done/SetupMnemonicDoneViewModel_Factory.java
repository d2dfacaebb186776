/*
 * Builds SetupMnemonicDoneViewModel from a provider of the SaveMasterSeedAndKey use case and a
 * provider of the saved-state handle. The constructor only stores the two providers. get() reads
 * both at call time and hands them to newInstance, which calls the view model constructor. The
 * javax.inject overload of create wraps each provider with Providers.asDaggerProvider first.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupMnemonicDoneViewModel_Factory implements Factory<SetupMnemonicDoneViewModel> {
  private final Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SetupMnemonicDoneViewModel_Factory(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.saveMasterSeedAndKeyProvider = saveMasterSeedAndKeyProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SetupMnemonicDoneViewModel get() {
    // Both providers are queried on every call, so each get() yields a new view model, and whether
    // dependencies are reused depends on provider scoping.
    return newInstance(saveMasterSeedAndKeyProvider.get(), savedStateHandleProvider.get());
  }

  public static SetupMnemonicDoneViewModel_Factory create(
      javax.inject.Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SetupMnemonicDoneViewModel_Factory(Providers.asDaggerProvider(saveMasterSeedAndKeyProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SetupMnemonicDoneViewModel_Factory create(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SetupMnemonicDoneViewModel_Factory(saveMasterSeedAndKeyProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static SetupMnemonicDoneViewModel newInstance(SaveMasterSeedAndKey saveMasterSeedAndKey,
      SavedStateHandle savedStateHandle) {
    return new SetupMnemonicDoneViewModel(saveMasterSeedAndKey, savedStateHandle);
  }
}
