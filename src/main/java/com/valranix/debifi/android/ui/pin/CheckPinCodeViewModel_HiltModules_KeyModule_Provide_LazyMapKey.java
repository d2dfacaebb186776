/*
 * Pairs the KeyModule key's class name string with a field of CheckPinCodeViewModel type.
 */
package com.valranix.debifi.android.ui.pin;

public final class CheckPinCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel";

  static CheckPinCodeViewModel keepFieldType;
}
