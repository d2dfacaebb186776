/*
 * Supplies the KeyModule value for SetupMnemonicVerifyViewModel, which is always true, through one
 * shared factory instance.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify;

import dagger.internal.Factory;

public final class SetupMnemonicVerifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupMnemonicVerifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupMnemonicVerifyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created the first time create() loads this nested class, and JVM class
   * initialization makes that thread-safe without locking.
   */
  private static final class InstanceHolder {
    static final SetupMnemonicVerifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupMnemonicVerifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
