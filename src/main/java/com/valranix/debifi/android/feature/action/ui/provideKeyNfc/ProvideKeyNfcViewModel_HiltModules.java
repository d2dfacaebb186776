/*
 * Registers ProvideKeyNfcViewModel in two maps keyed lazily by its class name: BindsModule maps
 * the instance to the ViewModel type, and KeyModule adds a true entry under the same key.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProvideKeyNfcViewModel_HiltModules {
  private ProvideKeyNfcViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProvideKeyNfcViewModel.class)
    public abstract ViewModel binds(ProvideKeyNfcViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so the entry this module contributes never varies.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProvideKeyNfcViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
