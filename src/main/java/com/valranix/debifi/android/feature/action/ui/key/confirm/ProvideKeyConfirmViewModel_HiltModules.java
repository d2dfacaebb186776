/*
 * Registers ProvideKeyConfirmViewModel in two Dagger map multibindings, each keyed by the view
 * model class through @LazyClassKey. BindsModule maps that key to the view model itself as a
 * ViewModel. KeyModule maps the same key to the constant true. The private constructors leave the
 * outer class and both modules as uninstantiable holders.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvideKeyConfirmViewModel_HiltModules {
  private ProvideKeyConfirmViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProvideKeyConfirmViewModel.class)
    public abstract ViewModel binds(ProvideKeyConfirmViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProvideKeyConfirmViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
