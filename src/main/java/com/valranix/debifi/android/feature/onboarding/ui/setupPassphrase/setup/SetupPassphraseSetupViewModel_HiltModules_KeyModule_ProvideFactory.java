/*
 * Supplies the boolean from KeyModule to Dagger. get() boxes provide(), and provide() returns
 * KeyModule.provide(), which is always true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup;

import dagger.internal.Factory;

public final class SetupPassphraseSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupPassphraseSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupPassphraseSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create() first loads this holder class. Because the factory carries no
   * state, that one object is returned to every caller.
   */
  private static final class InstanceHolder {
    static final SetupPassphraseSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupPassphraseSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
