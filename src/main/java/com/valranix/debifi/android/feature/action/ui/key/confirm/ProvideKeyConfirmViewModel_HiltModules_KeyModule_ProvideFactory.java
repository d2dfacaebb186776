/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>, so get() always boxes the constant
 * true. create() returns a single shared instance held in a nested holder class. Java initializes
 * that holder, and so the instance, only on its first access.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm;

import dagger.internal.Factory;

public final class ProvideKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvideKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvideKeyConfirmViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProvideKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvideKeyConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
