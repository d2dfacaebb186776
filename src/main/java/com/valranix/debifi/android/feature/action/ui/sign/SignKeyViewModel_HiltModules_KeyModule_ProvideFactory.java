/*
 * Wraps KeyModule.provide as a Factory of Boolean for SignKeyViewModel, and get and provide both
 * delegate to it, so they return true.
 */
package com.valranix.debifi.android.feature.action.ui.sign;

import dagger.internal.Factory;

public final class SignKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignKeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is built on the first create call, with JVM
   * class-initialization guarantees.
   */
  private static final class InstanceHolder {
    static final SignKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
