/*
 * Registers NotificationsViewModel with Hilt: BindsModule contributes the instance to the
 * ViewModel map and KeyModule contributes true to a separate map, both keyed by the class, so Hilt
 * knows it can create this view model.
 */
package com.valranix.debifi.android.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationsViewModel.class)
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationsViewModel.class)
    public static boolean provide() {
      // The constant true is only a placeholder value; lookups rely on the key alone.
      return true;
    }
  }
}
