/*
 * Adds SetupPassphraseSetupViewModel to two Dagger multibinding maps keyed lazily by its class.
 * BindsModule contributes the instance as a ViewModel, and KeyModule contributes true under the
 * same key.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetupPassphraseSetupViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, since the class only groups the nested modules.
   */
  private SetupPassphraseSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetupPassphraseSetupViewModel.class)
    public abstract ViewModel binds(SetupPassphraseSetupViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetupPassphraseSetupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
