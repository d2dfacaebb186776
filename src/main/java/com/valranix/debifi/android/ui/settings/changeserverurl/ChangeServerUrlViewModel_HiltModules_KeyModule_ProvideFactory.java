/*
 * Supplies the KeyModule map value for ChangeServerUrlViewModel as a Dagger Factory. get() boxes
 * the result of provide, which calls KeyModule.provide and so gives true.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl;

import dagger.internal.Factory;

public final class ChangeServerUrlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeServerUrlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeServerUrlViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is built when the JVM first initialises this class, on the
   * first call to create().
   */
  private static final class InstanceHolder {
    static final ChangeServerUrlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeServerUrlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
