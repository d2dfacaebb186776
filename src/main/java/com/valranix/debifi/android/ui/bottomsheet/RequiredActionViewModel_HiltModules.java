/*
 * Registers RequiredActionViewModel in Hilt's view model maps in two parts. BindsModule puts the
 * view model binding under its class key. KeyModule adds a true entry under the same key to mark
 * that class as a provided view model.
 */
package com.valranix.debifi.android.ui.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RequiredActionViewModel_HiltModules {
  private RequiredActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RequiredActionViewModel.class)
    public abstract ViewModel binds(RequiredActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RequiredActionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
