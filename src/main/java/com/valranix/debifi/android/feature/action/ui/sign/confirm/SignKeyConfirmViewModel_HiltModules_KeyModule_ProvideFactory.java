/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean for SignKeyConfirmViewModel, so get and
 * the static provide both return true.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm;

import dagger.internal.Factory;

public final class SignKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignKeyConfirmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder creates the single shared instance when create first touches it, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SignKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
