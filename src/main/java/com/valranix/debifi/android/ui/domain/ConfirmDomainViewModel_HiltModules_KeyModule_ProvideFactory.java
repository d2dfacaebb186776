/*
 * Supplies KeyModule's constant flag for ConfirmDomainViewModel as a Factory<Boolean>; get() boxes
 * the static provide() result, and create() always returns the same shared instance.
 */
package com.valranix.debifi.android.ui.domain;

import dagger.internal.Factory;

public final class ConfirmDomainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConfirmDomainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConfirmDomainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final ConfirmDomainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmDomainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
