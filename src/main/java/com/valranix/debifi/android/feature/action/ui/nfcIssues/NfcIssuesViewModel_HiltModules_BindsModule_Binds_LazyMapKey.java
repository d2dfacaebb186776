package com.valranix.debifi.android.feature.action.ui.nfcIssues;

public final class NfcIssuesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the @LazyClassKey map key.
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel";

  /**
   * Referencing the type keeps it from being removed or renamed apart from the key string.
   */
  static NfcIssuesViewModel keepFieldType;
}
