/*
 * Registers FullContractViewModel in Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the ViewModel itself, and KeyModule maps the same key to true, signalling that
 * the binding exists. None of these classes can be instantiated from outside.
 */
package com.valranix.debifi.android.feature.action.ui.contract;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FullContractViewModel_HiltModules {
  private FullContractViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FullContractViewModel.class)
    public abstract ViewModel binds(FullContractViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true matters only as a map entry; the key's presence is the information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FullContractViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
