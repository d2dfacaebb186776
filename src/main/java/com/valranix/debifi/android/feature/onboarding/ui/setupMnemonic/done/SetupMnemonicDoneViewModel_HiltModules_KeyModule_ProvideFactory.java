/*
 * Supplies the KeyModule value for SetupMnemonicDoneViewModel, which is always true, through one
 * shared factory instance.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done;

import dagger.internal.Factory;

public final class SetupMnemonicDoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupMnemonicDoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupMnemonicDoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created the first time create() loads this nested class, and JVM class
   * initialization makes that thread-safe without locking.
   */
  private static final class InstanceHolder {
    static final SetupMnemonicDoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupMnemonicDoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
