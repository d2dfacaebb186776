/*
 * Adapts KeyModule.provide() into a Dagger Factory that always yields true. create() returns one
 * shared instance, and both get() and provide() delegate to the module.
 */
package com.valranix.debifi.android.feature.action.ui.key;

import dagger.internal.Factory;

public final class ProvideKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProvideKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProvideKeyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the singleton is built on the first create() call, and JVM class initialization
   * makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final ProvideKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvideKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
