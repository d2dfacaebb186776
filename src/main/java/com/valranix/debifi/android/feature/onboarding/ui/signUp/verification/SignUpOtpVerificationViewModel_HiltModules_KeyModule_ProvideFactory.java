/*
 * Supplies KeyModule's value, always true, as a Factory<Boolean>. get() boxes the primitive
 * returned by the static provide(), which forwards to KeyModule.provide().
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

import dagger.internal.Factory;

/**
 * A Dagger Factory class used to generate implementations for {@link SignUpOtpVerificationViewModel_HiltModules.KeyModule} methods.
 */
public final class SignUpOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignUpOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so a single shared instance is returned. InstanceHolder builds it
    // when create() first touches the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpOtpVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SignUpOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpOtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
