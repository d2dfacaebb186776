/*
 * Pairs the lazy class key's name string with a field of PinCodeSetupViewModel type.
 */
package com.valranix.debifi.android.ui.pincodesetup;

public final class PinCodeSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel";

  static PinCodeSetupViewModel keepFieldType;
}
