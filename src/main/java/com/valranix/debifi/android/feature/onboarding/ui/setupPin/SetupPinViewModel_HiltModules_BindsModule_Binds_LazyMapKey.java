/*
 * Stores the SetupPinViewModel class name used as the BindsModule map key, plus a field of that
 * type.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

public final class SetupPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel";

  static SetupPinViewModel keepFieldType;
}
