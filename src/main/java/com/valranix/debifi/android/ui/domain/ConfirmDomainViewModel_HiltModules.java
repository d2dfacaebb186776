/*
 * Registers ConfirmDomainViewModel under its class as a lazy key in two Dagger map multibindings:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * constant true.
 */
package com.valranix.debifi.android.ui.domain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConfirmDomainViewModel_HiltModules {
  private ConfirmDomainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConfirmDomainViewModel.class)
    public abstract ViewModel binds(ConfirmDomainViewModel vm);

  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConfirmDomainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
