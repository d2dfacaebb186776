/*
 * Holds the view model's fully qualified class name as a string key, beside a static field typed
 * as MainActivityViewModel.
 */
package com.valranix.debifi.android;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.MainActivityViewModel";
}
