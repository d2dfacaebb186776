/*
 * Pairs the lazy class key's name string with a field of PinCodeCheckViewModel type.
 */
package com.valranix.debifi.android.ui.pincodesetup;

public final class PinCodeCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel";

  static PinCodeCheckViewModel keepFieldType;
}
