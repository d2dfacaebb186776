/*
 * Holds the class-name string that keys ImportPsbtNfcViewModel's KeyModule map entry, with a
 * static field of that type.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp;

public final class ImportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel";

  static ImportPsbtNfcViewModel keepFieldType;
}
