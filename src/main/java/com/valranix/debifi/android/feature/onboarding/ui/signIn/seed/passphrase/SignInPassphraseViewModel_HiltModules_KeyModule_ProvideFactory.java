/*
 * Supplies KeyModule's value, always true, as a Factory<Boolean>. get() boxes the result of the
 * static provide(), which forwards to KeyModule.provide().
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase;

import dagger.internal.Factory;

/**
 * A Dagger Factory class used to generate implementations for {@link SignInPassphraseViewModel_HiltModules.KeyModule} methods.
 */
public final class SignInPassphraseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignInPassphraseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // creates it the first time create() is called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignInPassphraseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SignInPassphraseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInPassphraseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
