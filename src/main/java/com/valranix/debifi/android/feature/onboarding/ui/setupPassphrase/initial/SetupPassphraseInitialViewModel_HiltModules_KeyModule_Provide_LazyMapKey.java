/*
 * Stores, as lazyClassKeyName, the fully qualified class name used as the key of KeyModule's map
 * entry, next to a field of that ViewModel type.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial;

public final class SetupPassphraseInitialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SetupPassphraseInitialViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel";
}
