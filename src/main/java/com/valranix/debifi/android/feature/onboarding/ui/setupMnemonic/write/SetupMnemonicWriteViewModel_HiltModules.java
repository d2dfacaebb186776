/*
 * Registers SetupMnemonicWriteViewModel in two Dagger multibinding maps, both keyed lazily by its
 * class. BindsModule maps that key to the instance typed as ViewModel, and KeyModule maps the same
 * key to the constant true.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetupMnemonicWriteViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated, since it only nests
   * the two modules.
   */
  private SetupMnemonicWriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetupMnemonicWriteViewModel.class)
    public abstract ViewModel binds(SetupMnemonicWriteViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetupMnemonicWriteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
