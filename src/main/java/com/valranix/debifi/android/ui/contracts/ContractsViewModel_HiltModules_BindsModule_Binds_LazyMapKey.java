/*
 * Holds ContractsViewModel's fully qualified class name as the lazy map key for the BindsModule
 * binding.
 */
package com.valranix.debifi.android.ui.contracts;

public final class ContractsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContractsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.contracts.ContractsViewModel";
}
