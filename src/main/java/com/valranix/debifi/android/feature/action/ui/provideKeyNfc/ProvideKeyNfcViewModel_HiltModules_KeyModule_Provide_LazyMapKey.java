package com.valranix.debifi.android.feature.action.ui.provideKeyNfc;

public final class ProvideKeyNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field type ties this key to ProvideKeyNfcViewModel, and the name below must match it.
   */
  static ProvideKeyNfcViewModel keepFieldType;

  // Class name used as the lazy map key
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel";
}
