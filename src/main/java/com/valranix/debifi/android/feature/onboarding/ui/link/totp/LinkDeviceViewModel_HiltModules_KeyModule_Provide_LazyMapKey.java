/*
 * Gives the class key of the KeyModule map entry as a string, with a static field typed as
 * LinkDeviceViewModel.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.totp;

public final class LinkDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LinkDeviceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel";
}
