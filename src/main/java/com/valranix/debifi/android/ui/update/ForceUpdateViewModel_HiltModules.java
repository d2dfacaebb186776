/*
 * Registers ForceUpdateViewModel under one class key in two Dagger maps. BindsModule puts the
 * injected view model into a map of ViewModel values. KeyModule puts true into a separate boolean
 * map under the same key.
 */
package com.valranix.debifi.android.ui.update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForceUpdateViewModel_HiltModules {
  private ForceUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the view model is exposed as its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ForceUpdateViewModel.class)
    public abstract ViewModel binds(ForceUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is constant, so this entry only records that the key exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ForceUpdateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
