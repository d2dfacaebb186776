/*
 * Declares two Dagger modules that register ContractScreenViewModel under its class key.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts true into a map of
 * booleans under the same key.
 */
package com.valranix.debifi.android.feature.contract.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContractScreenViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private ContractScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContractScreenViewModel.class)
    public abstract ViewModel binds(ContractScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContractScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
