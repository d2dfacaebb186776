/*
 * Names the ViewModel class as a string key for KeyModule's lazy map entry, and the typed field
 * references that same class.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase;

public final class SignInPassphraseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel";

  static SignInPassphraseViewModel keepFieldType;
}
