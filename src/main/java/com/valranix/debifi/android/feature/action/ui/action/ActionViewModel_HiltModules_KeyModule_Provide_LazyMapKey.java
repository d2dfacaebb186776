package com.valranix.debifi.android.feature.action.ui.action;

public final class ActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal ActionViewModel's fully qualified name, the same string the binds-module key uses.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.action.ActionViewModel";

  // Keeps the key type referenced so it is not stripped.
  @SuppressWarnings("unused")
  static ActionViewModel keepFieldType;
}
