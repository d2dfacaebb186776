/*
 * Declares two Dagger modules that enter SignKeyConfirmViewModel into Hilt's ViewModel
 * multibinding maps under a LazyClassKey for its class. BindsModule maps that key to the view
 * model as a ViewModel, and KeyModule maps the same key to the constant true.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignKeyConfirmViewModel_HiltModules {
  private SignKeyConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignKeyConfirmViewModel.class)
    public abstract ViewModel binds(SignKeyConfirmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignKeyConfirmViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
