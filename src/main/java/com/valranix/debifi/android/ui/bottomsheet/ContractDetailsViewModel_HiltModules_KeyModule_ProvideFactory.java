/*
 * Supplies the constant true entry for the ContractDetailsViewModel key. create always returns one
 * shared instance kept in a nested holder class, which the JVM initializes only on first access.
 * Both get and provide delegate to KeyModule.provide.
 */
package com.valranix.debifi.android.ui.bottomsheet;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContractDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContractDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ContractDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
