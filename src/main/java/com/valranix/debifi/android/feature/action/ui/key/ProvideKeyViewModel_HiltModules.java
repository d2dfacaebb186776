/*
 * Registers ProvideKeyViewModel in Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the ViewModel instance, and KeyModule maps the same key to the constant true,
 * which only records that the binding exists. The private constructors prevent instantiation from
 * outside.
 */
package com.valranix.debifi.android.feature.action.ui.key;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvideKeyViewModel_HiltModules {
  private ProvideKeyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProvideKeyViewModel.class)
    public abstract ViewModel binds(ProvideKeyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; consumers care only that the key is present in the map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProvideKeyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
