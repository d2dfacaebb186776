/*
 * Supplies KeyModule's true value as a Factory: create() returns one shared instance, and get()
 * boxes the result of provide().
 */
package com.valranix.debifi.android.ui.pincodesetup;

import dagger.internal.Factory;

public final class PinCodeSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinCodeSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinCodeSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final PinCodeSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinCodeSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
