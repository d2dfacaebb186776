/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance from a
 * nested holder class, which the JVM initializes on first access, so no explicit locking is
 * needed.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification;

import dagger.internal.Factory;

public final class SignInVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide().
    return provide();
  }

  public static SignInVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignInVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SignInVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
