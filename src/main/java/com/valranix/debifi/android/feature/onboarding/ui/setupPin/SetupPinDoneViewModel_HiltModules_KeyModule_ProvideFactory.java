/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance held in
 * a nested class, which the JVM initializes on first access without explicit locking.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

import dagger.internal.Factory;

public final class SetupPinDoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to Boolean here.
    return provide();
  }

  public static SetupPinDoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupPinDoneViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SetupPinDoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupPinDoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
