package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp;

/**
 * A utility class to provide the map key associated with the className of the @HiltViewModel.
 */
public final class Setup2faOtpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static Setup2faOtpViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name used as the map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel";
}
