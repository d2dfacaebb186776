/*
 * Registers DownloadPsbtAirgapViewModel in two maps keyed lazily by its class name: BindsModule
 * maps the instance to the ViewModel type, and KeyModule puts a true entry under the same key.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DownloadPsbtAirgapViewModel_HiltModules {
  private DownloadPsbtAirgapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DownloadPsbtAirgapViewModel.class)
    public abstract ViewModel binds(DownloadPsbtAirgapViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The contributed value is the constant true, identical on every call.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DownloadPsbtAirgapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
