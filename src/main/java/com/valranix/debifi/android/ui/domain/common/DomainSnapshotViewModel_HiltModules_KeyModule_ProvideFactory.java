/*
 * Wraps KeyModule.provide() as a Boolean factory, boxing its result; the factory holds no state,
 * so create() returns one shared instance.
 */
package com.valranix.debifi.android.ui.domain.common;

import dagger.internal.Factory;

public final class DomainSnapshotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DomainSnapshotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DomainSnapshotViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, when the JVM initializes this
   * nested class exactly once.
   */
  private static final class InstanceHolder {
    static final DomainSnapshotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DomainSnapshotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
