/*
 * Holds the class-name string that keys SignKeyConfirmViewModel's BindsModule map entry, with a
 * static field of that type.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm;

public final class SignKeyConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel";

  static SignKeyConfirmViewModel keepFieldType;
}
