package com.valranix.debifi.android.feature.onboarding.ui.secure;

/**
 * A utility class to provide the map key associated with the className of the @HiltViewModel.
 */
public final class SecureAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SecureAccountViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name used as map key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel";
}
