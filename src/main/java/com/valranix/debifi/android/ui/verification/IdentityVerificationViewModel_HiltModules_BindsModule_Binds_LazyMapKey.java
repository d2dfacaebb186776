/*
 * Holds the class-name string that keys the BindsModule entry, alongside a field typed as the view
 * model class.
 */
package com.valranix.debifi.android.ui.verification;

public final class IdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static IdentityVerificationViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel";
}
