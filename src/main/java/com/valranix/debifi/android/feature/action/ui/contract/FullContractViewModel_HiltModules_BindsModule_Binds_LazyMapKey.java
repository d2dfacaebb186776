package com.valranix.debifi.android.feature.action.ui.contract;

public final class FullContractViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal FullContractViewModel's fully qualified name, because this string is the map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel";

  // Keeps the key type referenced so it is not stripped.
  @SuppressWarnings("unused")
  static FullContractViewModel keepFieldType;
}
