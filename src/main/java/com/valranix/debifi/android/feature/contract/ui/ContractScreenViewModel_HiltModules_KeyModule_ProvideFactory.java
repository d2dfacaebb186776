/*
 * Supplies the KeyModule boolean map value to the object graph through one shared factory
 * instance.
 */
package com.valranix.debifi.android.feature.contract.ui;

import dagger.internal.Factory;

public final class ContractScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean result is autoboxed to Boolean to match Factory<Boolean>.
    return provide();
  }

  public static ContractScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide() instead of returning true directly, so the value is defined
   * in one place only.
   */
  public static boolean provide() {
    return ContractScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ContractScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
