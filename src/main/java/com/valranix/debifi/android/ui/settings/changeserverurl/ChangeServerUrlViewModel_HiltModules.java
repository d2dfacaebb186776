/*
 * Registers ChangeServerUrlViewModel under a lazy class key in two Dagger map multibindings.
 * BindsModule maps the key to the view model, exposed as ViewModel. KeyModule maps the same key to
 * the value true.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeServerUrlViewModel_HiltModules {
  private ChangeServerUrlViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangeServerUrlViewModel.class)
    public abstract ViewModel binds(ChangeServerUrlViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangeServerUrlViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
