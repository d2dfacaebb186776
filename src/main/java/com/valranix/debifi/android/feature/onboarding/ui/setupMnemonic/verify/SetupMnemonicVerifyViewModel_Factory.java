/*
 * Builds SetupMnemonicVerifyViewModel, whose only dependency is the saved-state handle. The
 * constructor stores the handle's provider, and get() reads it at call time and passes the handle
 * to newInstance. The javax.inject overload of create wraps the provider with
 * Providers.asDaggerProvider first.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupMnemonicVerifyViewModel_Factory implements Factory<SetupMnemonicVerifyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SetupMnemonicVerifyViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SetupMnemonicVerifyViewModel get() {
    // Each call makes a new view model, with whatever handle the provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SetupMnemonicVerifyViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SetupMnemonicVerifyViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SetupMnemonicVerifyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SetupMnemonicVerifyViewModel_Factory(savedStateHandleProvider);
  }

  public static SetupMnemonicVerifyViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SetupMnemonicVerifyViewModel(savedStateHandle);
  }
}
