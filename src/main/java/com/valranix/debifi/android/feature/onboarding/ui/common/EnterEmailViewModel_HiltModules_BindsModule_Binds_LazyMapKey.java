/*
 * Gives the class key of the BindsModule map entry as a string, with a static field typed as
 * EnterEmailViewModel.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common;

public final class EnterEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EnterEmailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel";
}
