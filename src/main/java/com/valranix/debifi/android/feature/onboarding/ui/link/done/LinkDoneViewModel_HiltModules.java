/*
 * Registers LinkDoneViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps the injected instance as a ViewModel, and KeyModule maps a true flag.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LinkDoneViewModel_HiltModules {
  private LinkDoneViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger binds the injectable LinkDoneViewModel as the ViewModel value, so the abstract method
     * needs no body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LinkDoneViewModel.class)
    public abstract ViewModel binds(LinkDoneViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LinkDoneViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
