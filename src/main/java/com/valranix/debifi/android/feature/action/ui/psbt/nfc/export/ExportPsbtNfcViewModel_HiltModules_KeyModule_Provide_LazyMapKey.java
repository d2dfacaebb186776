package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export;

public final class ExportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field type ties this key to ExportPsbtNfcViewModel, and the name below must match it.
   */
  static ExportPsbtNfcViewModel keepFieldType;

  // Class name used as the lazy map key
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel";
}
