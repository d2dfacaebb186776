/*
 * Holds the view model's fully qualified class name as a string for the BindsModule lazy class
 * key; keepFieldType is never assigned here.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa;

public final class Change2faVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel";

  static Change2faVerificationViewModel keepFieldType;
}
