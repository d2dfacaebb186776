/*
 * Holds the fully qualified name of SetupMnemonicVerifyViewModel, which serves as the lazy map key
 * for the KeyModule binding; keepFieldType is never read here.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify;

public final class SetupMnemonicVerifyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static SetupMnemonicVerifyViewModel keepFieldType;

  static {
    lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel";
  }
}
