/*
 * Registers SignUpTotpVerificationViewModel in two maps keyed lazily by its class. BindsModule
 * maps that key to the ViewModel instance as a ViewModel. KeyModule maps the same key to the
 * constant true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated base module for providing ViewModel multi-binding map keys.
 */
public final class SignUpTotpVerificationViewModel_HiltModules {
  private SignUpTotpVerificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignUpTotpVerificationViewModel.class)
    public abstract ViewModel binds(SignUpTotpVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignUpTotpVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
