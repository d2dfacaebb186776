/*
 * Registers SignInPassphraseViewModel in two maps keyed lazily by its class. BindsModule maps that
 * key to the ViewModel itself, typed as ViewModel. KeyModule maps the same key to the value true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated base module for providing ViewModel multi-binding map keys.
 */
public final class SignInPassphraseViewModel_HiltModules {
  private SignInPassphraseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInPassphraseViewModel.class)
    public abstract ViewModel binds(SignInPassphraseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInPassphraseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
