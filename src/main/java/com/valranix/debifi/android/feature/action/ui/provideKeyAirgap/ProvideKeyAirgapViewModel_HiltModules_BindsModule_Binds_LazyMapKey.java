package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap;

public final class ProvideKeyAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the @LazyClassKey map key.
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel";

  /**
   * Referencing the type keeps it from being removed or renamed apart from the key string it must
   * match.
   */
  static ProvideKeyAirgapViewModel keepFieldType;
}
