/*
 * Pairs the KeyModule key's class name string with a field of PinCodeCheckViewModel type.
 */
package com.valranix.debifi.android.ui.pincodesetup;

public final class PinCodeCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel";

  static PinCodeCheckViewModel keepFieldType;
}
