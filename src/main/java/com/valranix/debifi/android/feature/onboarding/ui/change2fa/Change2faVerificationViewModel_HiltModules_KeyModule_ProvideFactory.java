/*
 * Dagger factory for the boolean that KeyModule contributes; get() boxes the result of
 * KeyModule.provide(), which always returns true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa;

import dagger.internal.Factory;

public final class Change2faVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Change2faVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Change2faVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: Java creates INSTANCE when this nested class is first initialized, on the first
   * create() call, and every later call reuses it.
   */
  private static final class InstanceHolder {
    static final Change2faVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Change2faVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
