/*
 * Registers DomainSnapshotViewModel with Hilt through two map contributions under the same class
 * key: BindsModule puts the instance into the ViewModel map, while KeyModule puts true into a
 * separate map whose keys mark the class as a view model Hilt may create.
 */
package com.valranix.debifi.android.ui.domain.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DomainSnapshotViewModel_HiltModules {
  private DomainSnapshotViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DomainSnapshotViewModel.class)
    public abstract ViewModel binds(DomainSnapshotViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DomainSnapshotViewModel.class)
    public static boolean provide() {
      // The value itself carries no meaning; only the key's presence in the map matters.
      return true;
    }
  }
}
