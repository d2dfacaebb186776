/*
 * Holds the fully qualified name of SetupMnemonicDoneViewModel, used as the lazy map key for the
 * BindsModule binding; keepFieldType is never read here.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done;

public final class SetupMnemonicDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static SetupMnemonicDoneViewModel keepFieldType;

  static {
    lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel";
  }
}
