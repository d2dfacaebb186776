/*
 * Supplies KeyModule's map value as a Factory<Boolean>. Both get() and provide() forward to
 * KeyModule.provide(), which returns true.
 */
package com.valranix.debifi.android.ui.verification;

import dagger.internal.Factory;

public final class IdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IdentityVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because the factory holds no state, create() shares this one instance, built when the nested
   * class first loads.
   */
  private static final class InstanceHolder {
    static final IdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
