/*
 * Stores the SetupPinDoneViewModel class name used as the KeyModule map key, plus a field typed to
 * that class.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

public final class SetupPinDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel";

  static SetupPinDoneViewModel keepFieldType;
}
