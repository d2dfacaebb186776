/*
 * Supplies KeyModule's constant flag for BaseUrlViewModel as a Factory<Boolean>; get() boxes the
 * static provide() result, and create() always returns one shared instance.
 */
package com.valranix.debifi.android.ui.common;

import dagger.internal.Factory;

public final class BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseUrlViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseUrlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
