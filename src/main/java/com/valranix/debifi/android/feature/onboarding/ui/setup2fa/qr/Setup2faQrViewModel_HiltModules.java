/*
 * Registers Setup2faQrViewModel in two class-keyed multibinding maps. BindsModule maps the key to
 * the view model itself, typed as ViewModel, and KeyModule maps the same key to true. Both use a
 * lazy class key, so each map key is the class name string.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Setup2faQrViewModel_HiltModules {
  private Setup2faQrViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(Setup2faQrViewModel.class)
    public abstract ViewModel binds(Setup2faQrViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(Setup2faQrViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
