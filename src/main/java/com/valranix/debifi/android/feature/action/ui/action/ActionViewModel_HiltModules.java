/*
 * Registers ActionViewModel in Dagger map multibindings under a lazy class key. BindsModule maps
 * that key to the ViewModel itself, and KeyModule maps the same key to true, marking that a
 * binding exists. The private constructors keep the holder and both modules from being
 * instantiated from outside.
 */
package com.valranix.debifi.android.feature.action.ui.action;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActionViewModel_HiltModules {
  private ActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActionViewModel.class)
    public abstract ViewModel binds(ActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key in the map carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ActionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
