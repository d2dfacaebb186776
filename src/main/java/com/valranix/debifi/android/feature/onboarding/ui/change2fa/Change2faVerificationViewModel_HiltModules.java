/*
 * Holds two Dagger modules for Change2faVerificationViewModel, both keyed by a lazy class key for
 * that class. One binds the view model into a map of ViewModel objects, and the other puts the
 * value true into a map of booleans.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Change2faVerificationViewModel_HiltModules {
  /**
   * The outer class and both modules have private constructors, so none of them can be
   * instantiated from outside.
   */
  private Change2faVerificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(Change2faVerificationViewModel.class)
    public abstract ViewModel binds(Change2faVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(Change2faVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
