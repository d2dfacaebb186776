/*
 * Builds SetupMnemonicWriteViewModel instances for Dagger. get() pulls a CreateMnemonic from the
 * stored provider on every call and hands it to newInstance, which runs the constructor. The two
 * create overloads differ only in the provider type they accept.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write;

import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupMnemonicWriteViewModel_Factory implements Factory<SetupMnemonicWriteViewModel> {
  private final Provider<CreateMnemonic> createMnemonicProvider;

  public SetupMnemonicWriteViewModel_Factory(Provider<CreateMnemonic> createMnemonicProvider) {
    this.createMnemonicProvider = createMnemonicProvider;
  }

  @Override
  public SetupMnemonicWriteViewModel get() {
    // The dependency is resolved at call time, so repeated get() calls may each receive a
    // different CreateMnemonic, depending on what the provider returns.
    return newInstance(createMnemonicProvider.get());
  }

  public static SetupMnemonicWriteViewModel_Factory create(
      javax.inject.Provider<CreateMnemonic> createMnemonicProvider) {
    // The javax.inject provider is wrapped by Providers.asDaggerProvider, so the stored field
    // always has the dagger.internal.Provider type.
    return new SetupMnemonicWriteViewModel_Factory(Providers.asDaggerProvider(createMnemonicProvider));
  }

  public static SetupMnemonicWriteViewModel_Factory create(
      Provider<CreateMnemonic> createMnemonicProvider) {
    return new SetupMnemonicWriteViewModel_Factory(createMnemonicProvider);
  }

  public static SetupMnemonicWriteViewModel newInstance(CreateMnemonic createMnemonic) {
    return new SetupMnemonicWriteViewModel(createMnemonic);
  }
}
