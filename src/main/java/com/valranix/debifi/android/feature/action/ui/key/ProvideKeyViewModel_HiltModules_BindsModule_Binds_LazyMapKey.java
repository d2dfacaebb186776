package com.valranix.debifi.android.feature.action.ui.key;

public final class ProvideKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal ProvideKeyViewModel's fully qualified name, because this string is the map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel";

  // Keeps the key type referenced so it is not stripped.
  @SuppressWarnings("unused")
  static ProvideKeyViewModel keepFieldType;
}
