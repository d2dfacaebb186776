/*
 * Supplies the KeyModule value for Setup2faQrViewModel, which is always true, through a shared
 * factory instance.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr;

import dagger.internal.Factory;

public final class Setup2faQrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Setup2faQrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Setup2faQrViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built the first time create() touches this nested class, and the JVM
   * makes that class initialization thread-safe.
   */
  private static final class InstanceHolder {
    static final Setup2faQrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Setup2faQrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
