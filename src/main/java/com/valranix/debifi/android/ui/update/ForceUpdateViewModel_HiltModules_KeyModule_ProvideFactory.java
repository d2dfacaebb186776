/*
 * Supplies KeyModule's map value as a Factory<Boolean>. Both get() and provide() delegate to
 * KeyModule.provide(), which always returns true.
 */
package com.valranix.debifi.android.ui.update;

import dagger.internal.Factory;

public final class ForceUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForceUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForceUpdateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory has no state, so create() returns this single instance, built when the nested
   * class is first loaded.
   */
  private static final class InstanceHolder {
    static final ForceUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
