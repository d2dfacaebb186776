/*
 * Registers SetupMnemonicVerifyViewModel in two class-keyed multibinding maps. BindsModule maps
 * the key to the view model, typed as ViewModel, and KeyModule maps the same key to true. Because
 * the key is lazy, each map holds the class name string rather than the Class object.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetupMnemonicVerifyViewModel_HiltModules {
  private SetupMnemonicVerifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetupMnemonicVerifyViewModel.class)
    public abstract ViewModel binds(SetupMnemonicVerifyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetupMnemonicVerifyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
