/*
 * Registers SignInVerificationViewModel in two Dagger multibinding maps, both keyed lazily by its
 * class. KeyModule stores the value true under that key. BindsModule maps the same key to the
 * ViewModel instance itself. The private constructors keep the holder classes from being
 * instantiated.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that map the {@link SignInVerificationViewModel} to its LazyClassKey
 * for use with multibindings.
 */
public final class SignInVerificationViewModel_HiltModules {
  private SignInVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInVerificationViewModel.class)
    public static boolean provide() {
      // This constant is the whole entry value, so only the key distinguishes this entry.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInVerificationViewModel.class)
    public abstract ViewModel binds(SignInVerificationViewModel vm);
  }
}
