/*
 * Stores, in lazyClassKeyName, the fully qualified class name keying KeyModule's map entry,
 * together with a field of that ViewModel type.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup;

public final class SetupPassphraseSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SetupPassphraseSetupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel";
}
