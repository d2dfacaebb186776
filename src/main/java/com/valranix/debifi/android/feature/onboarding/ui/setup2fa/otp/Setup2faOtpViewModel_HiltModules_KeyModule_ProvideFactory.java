/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>, with get() boxing the static result.
 * create() returns one shared instance held in a nested class, which the JVM initializes lazily on
 * the first create() call.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp;

import dagger.internal.Factory;

public final class Setup2faOtpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Setup2faOtpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Setup2faOtpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final Setup2faOtpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Setup2faOtpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
