/*
 * Supplies the KeyModule map value for SignScreenViewModel as a Dagger Factory. get() boxes
 * provide(), which calls KeyModule.provide and so gives true.
 */
package com.valranix.debifi.android.ui.signscreen;

import dagger.internal.Factory;

public final class SignScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single instance until create() first touches it.
   */
  private static final class InstanceHolder {
    static final SignScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
