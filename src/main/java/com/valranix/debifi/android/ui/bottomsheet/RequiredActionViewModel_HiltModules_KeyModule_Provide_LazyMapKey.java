/*
 * Records the view model's class name as the lazy key of the key-module entry, and keeps its type
 * referenced through a static field.
 */
package com.valranix.debifi.android.ui.bottomsheet;

public final class RequiredActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel";

  static RequiredActionViewModel keepFieldType;
}
