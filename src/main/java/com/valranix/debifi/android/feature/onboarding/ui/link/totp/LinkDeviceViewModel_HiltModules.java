/*
 * Registers LinkDeviceViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps the injected instance as a ViewModel, and KeyModule maps a true flag.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.totp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LinkDeviceViewModel_HiltModules {
  private LinkDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger binds the injectable LinkDeviceViewModel as the ViewModel value, so the abstract
     * method needs no body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LinkDeviceViewModel.class)
    public abstract ViewModel binds(LinkDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LinkDeviceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
