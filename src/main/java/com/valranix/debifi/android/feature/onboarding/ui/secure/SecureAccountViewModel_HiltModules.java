/*
 * Registers SecureAccountViewModel under its lazy class key in two Dagger map multibindings.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to a
 * constant. The private constructors stop these holder classes from being instantiated.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for Dagger to install the map multibinding.
 */
public final class SecureAccountViewModel_HiltModules {
  private SecureAccountViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SecureAccountViewModel.class)
    public abstract ViewModel binds(SecureAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SecureAccountViewModel.class)
    public static boolean provide() {
      // The value is always true, so an entry in this map tells only that the key is present.
      return true;
    }
  }
}
