/*
 * Records the ChangeServerUrlViewModel class name as the string key for the KeyModule map entry.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl;

public final class ChangeServerUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeServerUrlViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel";
}
