/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() hands back a single shared instance
 * that the nested holder class initializes lazily and without explicit locks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

import dagger.internal.Factory;

public final class SetupPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean result is autoboxed to Boolean.
    return provide();
  }

  public static SetupPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupPinViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SetupPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
