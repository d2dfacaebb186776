/*
 * Exposes KeyModule's constant true as a Dagger Factory. get() and the static provide() both
 * delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.valranix.debifi.android.feature.action.ui.action;

import dagger.internal.Factory;

public final class ActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create() first touches it, and JVM class
   * initialization guarantees it is created only once.
   */
  private static final class InstanceHolder {
    static final ActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
