/*
 * Registers EnterEmailViewModel in two Dagger map multibindings, each keyed lazily by its class.
 * BindsModule exposes the injected instance as a ViewModel, and KeyModule stores a true flag under
 * the same class key.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnterEmailViewModel_HiltModules {
  private EnterEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body: Dagger binds the EnterEmailViewModel it can inject as the
     * ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EnterEmailViewModel.class)
    public abstract ViewModel binds(EnterEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EnterEmailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
