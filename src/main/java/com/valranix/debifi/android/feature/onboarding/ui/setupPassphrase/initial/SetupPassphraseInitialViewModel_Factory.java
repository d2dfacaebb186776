/*
 * Creates SetupPassphraseInitialViewModel for Dagger from two providers: one for
 * SaveMasterSeedAndKey and one for the screen's SavedStateHandle. get() resolves both providers on
 * every call and passes the results to newInstance, which simply invokes the constructor. The
 * static create overloads either wrap the providers or pass them through, so callers holding
 * javax.inject providers and callers holding dagger.internal providers reach the same constructor.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupPassphraseInitialViewModel_Factory implements Factory<SetupPassphraseInitialViewModel> {
  private final Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SetupPassphraseInitialViewModel_Factory(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.saveMasterSeedAndKeyProvider = saveMasterSeedAndKeyProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SetupPassphraseInitialViewModel get() {
    // Java evaluates arguments left to right, so the SaveMasterSeedAndKey provider is resolved
    // before the SavedStateHandle provider. The argument order must match the constructor's
    // parameter order.
    return newInstance(saveMasterSeedAndKeyProvider.get(), savedStateHandleProvider.get());
  }

  public static SetupPassphraseInitialViewModel_Factory create(
      javax.inject.Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each javax.inject provider is adapted separately with Providers.asDaggerProvider before it
    // reaches the constructor.
    return new SetupPassphraseInitialViewModel_Factory(Providers.asDaggerProvider(saveMasterSeedAndKeyProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SetupPassphraseInitialViewModel_Factory create(
      Provider<SaveMasterSeedAndKey> saveMasterSeedAndKeyProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SetupPassphraseInitialViewModel_Factory(saveMasterSeedAndKeyProvider, savedStateHandleProvider);
  }

  /**
   * Being static, this lets code that already holds both dependencies build the ViewModel without
   * any provider.
   */
  public static SetupPassphraseInitialViewModel newInstance(
      SaveMasterSeedAndKey saveMasterSeedAndKey, SavedStateHandle savedStateHandle) {
    return new SetupPassphraseInitialViewModel(saveMasterSeedAndKey, savedStateHandle);
  }
}
