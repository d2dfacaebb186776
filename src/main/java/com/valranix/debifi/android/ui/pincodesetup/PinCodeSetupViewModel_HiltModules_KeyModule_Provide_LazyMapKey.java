/*
 * Pairs the KeyModule key's class name string with a field of PinCodeSetupViewModel type.
 */
package com.valranix.debifi.android.ui.pincodesetup;

public final class PinCodeSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel";

  static PinCodeSetupViewModel keepFieldType;
}
