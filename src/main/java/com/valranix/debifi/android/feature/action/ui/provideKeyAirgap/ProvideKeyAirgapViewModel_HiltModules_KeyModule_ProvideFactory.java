/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>, so get() always yields the boxed value
 * true. create() hands out one shared instance stored in a nested holder class. Java initializes
 * that holder lazily, on its first access.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap;

import dagger.internal.Factory;

public final class ProvideKeyAirgapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvideKeyAirgapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvideKeyAirgapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProvideKeyAirgapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvideKeyAirgapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
