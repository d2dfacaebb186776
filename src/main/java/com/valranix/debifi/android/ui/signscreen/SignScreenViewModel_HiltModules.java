/*
 * Registers SignScreenViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the view model, exposed as ViewModel. KeyModule maps the same key to
 * true.
 */
package com.valranix.debifi.android.ui.signscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignScreenViewModel_HiltModules {
  private SignScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignScreenViewModel.class)
    public abstract ViewModel binds(SignScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
