/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>, where get() autoboxes the static
 * result. create() returns one shared instance from a nested holder class, which the JVM
 * initializes lazily on the first create() call.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure;

import dagger.internal.Factory;

public final class SecureAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SecureAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SecureAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SecureAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecureAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
