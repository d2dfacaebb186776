/*
 * Holds the class-name string that keys SignKeyViewModel's BindsModule map entry, with a field of
 * that type.
 */
package com.valranix.debifi.android.feature.action.ui.sign;

public final class SignKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel";

  static SignKeyViewModel keepFieldType;
}
