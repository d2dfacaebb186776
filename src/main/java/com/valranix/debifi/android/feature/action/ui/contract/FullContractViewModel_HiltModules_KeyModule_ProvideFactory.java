/*
 * Wraps FullContractViewModel_HiltModules.KeyModule.provide() in a Dagger Factory, so get() and
 * the static provide() both yield true. create() hands out a single lazily built instance.
 */
package com.valranix.debifi.android.feature.action.ui.contract;

import dagger.internal.Factory;

public final class FullContractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullContractViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullContractViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created when the holder class first initializes, which happens on the first
   * create() call and only once per class loader.
   */
  private static final class InstanceHolder {
    static final FullContractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullContractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
