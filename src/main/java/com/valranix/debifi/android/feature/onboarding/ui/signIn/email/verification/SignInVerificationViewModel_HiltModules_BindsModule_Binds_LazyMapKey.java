/*
 * Stores the SignInVerificationViewModel class name used as the BindsModule map key, plus a field
 * typed to that class.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification;

public final class SignInVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel";

  static SignInVerificationViewModel keepFieldType;
}
