/*
 * Registers IdentityVerificationViewModel under one class key in two Dagger maps. BindsModule adds
 * the injected view model, typed as ViewModel. KeyModule adds the constant true under the same
 * key, so both maps have an entry for that class.
 */
package com.valranix.debifi.android.ui.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IdentityVerificationViewModel_HiltModules {
  private IdentityVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract binding with no body, which exposes the view model as its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(IdentityVerificationViewModel.class)
    public abstract ViewModel binds(IdentityVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so this entry only marks that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(IdentityVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
