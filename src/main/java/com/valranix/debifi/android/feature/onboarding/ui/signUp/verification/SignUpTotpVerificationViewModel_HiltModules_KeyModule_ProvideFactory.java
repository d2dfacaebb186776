/*
 * Supplies KeyModule's value, always true, as a Factory<Boolean>. get() boxes the primitive from
 * the static provide(), which simply forwards to KeyModule.provide().
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

import dagger.internal.Factory;

/**
 * A Dagger Factory class used to generate implementations for {@link SignUpTotpVerificationViewModel_HiltModules.KeyModule} methods.
 */
public final class SignUpTotpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignUpTotpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance is returned. The holder class creates it
    // the first time create() accesses INSTANCE.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpTotpVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SignUpTotpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpTotpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
