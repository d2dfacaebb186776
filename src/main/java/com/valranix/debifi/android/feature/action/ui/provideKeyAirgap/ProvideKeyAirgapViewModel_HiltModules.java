/*
 * Registers ProvideKeyAirgapViewModel in two Dagger map multibindings, each keyed by its class via
 * @LazyClassKey. BindsModule contributes the view model itself, typed as ViewModel. KeyModule
 * contributes true under the same key. Private constructors keep all three classes from being
 * instantiated.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvideKeyAirgapViewModel_HiltModules {
  private ProvideKeyAirgapViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProvideKeyAirgapViewModel.class)
    public abstract ViewModel binds(ProvideKeyAirgapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProvideKeyAirgapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
