package com.valranix.debifi.android.feature.contract.ui;

/**
 * Holds the String version of the map key for {@link ContractScreenViewModel}.
 */
public final class ContractScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ContractScreenViewModel keepFieldType;

  /**
   * Must equal ContractScreenViewModel's fully qualified name; moving or renaming the class breaks
   * the lookup.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel";
}
