/*
 * Exposes KeyModule's true flag as a Factory of Boolean; create returns one shared instance held
 * in a nested class, and get and provide both forward to KeyModule.provide.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start;

import dagger.internal.Factory;

public final class StartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates the single instance on first use of create, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final StartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
