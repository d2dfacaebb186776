/*
 * Names the ViewModel class as a string key for BindsModule's lazy map entry, and the typed field
 * references that same class.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

public final class SignUpTotpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel";

  static SignUpTotpVerificationViewModel keepFieldType;
}
