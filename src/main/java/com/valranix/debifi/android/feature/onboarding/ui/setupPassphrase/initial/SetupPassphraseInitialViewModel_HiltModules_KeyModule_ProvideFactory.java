/*
 * Factory for the boolean that KeyModule contributes to its map. get() boxes provide(), and
 * provide() forwards to KeyModule.provide(), which returns true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial;

import dagger.internal.Factory;

public final class SetupPassphraseInitialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupPassphraseInitialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupPassphraseInitialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE on first access through create(). The factory keeps no
   * state, so all callers share that single instance.
   */
  private static final class InstanceHolder {
    static final SetupPassphraseInitialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupPassphraseInitialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
