/*
 * Holds the view model's fully qualified class name as a string key for the KeyModule entry,
 * beside a typed static field.
 */
package com.valranix.debifi.android;

public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.MainActivityViewModel";
}
