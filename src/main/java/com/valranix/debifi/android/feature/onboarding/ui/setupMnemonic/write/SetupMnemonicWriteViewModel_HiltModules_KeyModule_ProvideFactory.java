/*
 * Dagger factory for the boolean value of KeyModule's map entry. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so yields true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write;

import dagger.internal.Factory;

public final class SetupMnemonicWriteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupMnemonicWriteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupMnemonicWriteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * In this holder idiom, INSTANCE is created when create() first touches the class. Because the
   * factory has no state, one shared instance serves every caller.
   */
  private static final class InstanceHolder {
    static final SetupMnemonicWriteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupMnemonicWriteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
