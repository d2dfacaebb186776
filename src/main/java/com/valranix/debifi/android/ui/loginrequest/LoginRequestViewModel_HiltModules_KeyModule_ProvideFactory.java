/*
 * Adapts KeyModule.provide() to a Boolean factory; since it has no fields, create() hands out a
 * single shared instance instead of building new ones.
 */
package com.valranix.debifi.android.ui.loginrequest;

import dagger.internal.Factory;

public final class LoginRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginRequestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily, when create() first touches this nested class and the JVM
   * initializes it once.
   */
  private static final class InstanceHolder {
    static final LoginRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
