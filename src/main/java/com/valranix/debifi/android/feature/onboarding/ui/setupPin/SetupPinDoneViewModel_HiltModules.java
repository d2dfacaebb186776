/*
 * Registers SetupPinDoneViewModel in two Dagger multibinding maps, both keyed lazily by its class.
 * KeyModule puts the value true under that key. BindsModule binds the same key to the ViewModel
 * instance itself. The private constructors keep these holders from being instantiated.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that map the {@link SetupPinDoneViewModel} to its LazyClassKey
 * for use with multibindings.
 */
public final class SetupPinDoneViewModel_HiltModules {
  private SetupPinDoneViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetupPinDoneViewModel.class)
    public static boolean provide() {
      // This constant is the whole entry value, so the key alone carries the information.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetupPinDoneViewModel.class)
    public abstract ViewModel binds(SetupPinDoneViewModel vm);
  }
}
