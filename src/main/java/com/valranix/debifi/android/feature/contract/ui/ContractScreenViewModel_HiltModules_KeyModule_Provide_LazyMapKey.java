package com.valranix.debifi.android.feature.contract.ui;

/**
 * Holds the String version of the map key for {@link ContractScreenViewModel}.
 */
public final class ContractScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ContractScreenViewModel keepFieldType;

  /**
   * Must equal ContractScreenViewModel's fully qualified name, matching the BindsModule key
   * string.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel";
}
