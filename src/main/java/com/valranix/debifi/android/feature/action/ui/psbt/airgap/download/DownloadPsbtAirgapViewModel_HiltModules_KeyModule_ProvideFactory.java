/*
 * Exposes the KeyModule flag as a Factory<Boolean>: get() boxes provide(), which forwards to
 * KeyModule.provide(), and create() always returns the same single instance.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download;

import dagger.internal.Factory;

public final class DownloadPsbtAirgapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DownloadPsbtAirgapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DownloadPsbtAirgapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder once, when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final DownloadPsbtAirgapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadPsbtAirgapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
