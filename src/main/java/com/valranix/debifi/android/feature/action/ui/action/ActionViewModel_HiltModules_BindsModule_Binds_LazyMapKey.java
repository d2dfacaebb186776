package com.valranix.debifi.android.feature.action.ui.action;

public final class ActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal ActionViewModel's fully qualified name, because this string is the map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.action.ActionViewModel";

  // Keeps the key type referenced so it is not stripped.
  @SuppressWarnings("unused")
  static ActionViewModel keepFieldType;
}
