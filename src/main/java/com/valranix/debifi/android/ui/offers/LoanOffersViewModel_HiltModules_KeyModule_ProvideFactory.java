/*
 * Supplies KeyModule's true value as a Factory: create() returns one shared instance, and get()
 * boxes the result of provide().
 */
package com.valranix.debifi.android.ui.offers;

import dagger.internal.Factory;

public final class LoanOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanOffersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final LoanOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
