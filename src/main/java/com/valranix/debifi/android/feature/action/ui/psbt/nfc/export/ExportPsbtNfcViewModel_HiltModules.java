/*
 * Registers ExportPsbtNfcViewModel in two maps keyed lazily by its class name: BindsModule maps
 * the instance to the ViewModel type, and KeyModule adds a true entry under the same key.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExportPsbtNfcViewModel_HiltModules {
  private ExportPsbtNfcViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExportPsbtNfcViewModel.class)
    public abstract ViewModel binds(ExportPsbtNfcViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so this map entry never varies.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ExportPsbtNfcViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
