/*
 * Registers SelectKeySourceViewModel in two Dagger map multibindings under the same lazy class
 * key. BindsModule maps that key to the view model typed as ViewModel, and KeyModule maps the same
 * key to the constant true.
 */
package com.valranix.debifi.android.feature.action.ui.source;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectKeySourceViewModel_HiltModules {
  /**
   * Private so the outer holder is never instantiated; it only groups the two nested modules.
   */
  private SelectKeySourceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectKeySourceViewModel.class)
    public abstract ViewModel binds(SelectKeySourceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectKeySourceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
