/*
 * Stores, in lazyClassKeyName, the fully qualified class name that keys BindsModule's map entry,
 * beside a field of the ViewModel type.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write;

public final class SetupMnemonicWriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SetupMnemonicWriteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel";
}
