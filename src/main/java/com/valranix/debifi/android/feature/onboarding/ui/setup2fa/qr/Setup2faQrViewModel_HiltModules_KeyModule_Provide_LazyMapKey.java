/*
 * Holds the fully qualified name of Setup2faQrViewModel as the lazy map key for the KeyModule
 * binding; keepFieldType is never read here.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr;

public final class Setup2faQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static Setup2faQrViewModel keepFieldType;

  static {
    lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel";
  }
}
