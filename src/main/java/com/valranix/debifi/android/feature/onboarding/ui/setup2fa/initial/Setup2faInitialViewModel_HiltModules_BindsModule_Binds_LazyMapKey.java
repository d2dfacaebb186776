package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial;

/**
 * A utility class to provide the map key associated with the className of the @HiltViewModel.
 */
public final class Setup2faInitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static Setup2faInitialViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name used as the map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel";
}
