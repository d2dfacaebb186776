/*
 * Records the SignScreenViewModel class name as the lazy key for the BindsModule map entry.
 */
package com.valranix.debifi.android.ui.signscreen;

public final class SignScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SignScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.signscreen.SignScreenViewModel";
}
