package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download;

public final class DownloadPsbtAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field type ties this key to DownloadPsbtAirgapViewModel, and the name below must match it.
   */
  static DownloadPsbtAirgapViewModel keepFieldType;

  // Class name used as the lazy map key
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel";
}
