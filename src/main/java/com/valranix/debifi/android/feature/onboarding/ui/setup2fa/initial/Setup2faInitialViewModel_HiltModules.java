/*
 * Registers Setup2faInitialViewModel under its lazy class key in two Dagger map multibindings.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * constant. The private constructors keep these classes from being instantiated.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Hilt module for Dagger to install the map multibinding.
 */
public final class Setup2faInitialViewModel_HiltModules {
  private Setup2faInitialViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(Setup2faInitialViewModel.class)
    public abstract ViewModel binds(Setup2faInitialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(Setup2faInitialViewModel.class)
    public static boolean provide() {
      // Always true, so only the presence of the key in the map matters.
      return true;
    }
  }
}
