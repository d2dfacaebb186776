/*
 * Names the ViewModel class as a string key for KeyModule's lazy map entry, and the typed field
 * references that same class.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

public final class SignUpOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel";

  static SignUpOtpVerificationViewModel keepFieldType;
}
