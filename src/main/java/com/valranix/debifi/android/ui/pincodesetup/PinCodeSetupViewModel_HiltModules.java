/*
 * Holds two Dagger modules that register PinCodeSetupViewModel under its class key: KeyModule adds
 * a constant true entry, and BindsModule maps that same key to the view model instance as a
 * ViewModel.
 */
package com.valranix.debifi.android.ui.pincodesetup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinCodeSetupViewModel_HiltModules {
  /**
   * Private so the outer class is never instantiated.
   */
  private PinCodeSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PinCodeSetupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PinCodeSetupViewModel.class)
    public abstract ViewModel binds(PinCodeSetupViewModel vm);
  }
}
