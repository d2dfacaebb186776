/*
 * Records the SettingsViewModel class name as the lazy key for the KeyModule map entry.
 */
package com.valranix.debifi.android.ui.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.settings.SettingsViewModel";
}
