/*
 * Registers NfcIssuesViewModel in two Dagger map multibindings keyed by its class through
 * @LazyClassKey. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the
 * same key to true. The outer class only groups the two modules.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NfcIssuesViewModel_HiltModules {
  private NfcIssuesViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NfcIssuesViewModel.class)
    public abstract ViewModel binds(NfcIssuesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NfcIssuesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
