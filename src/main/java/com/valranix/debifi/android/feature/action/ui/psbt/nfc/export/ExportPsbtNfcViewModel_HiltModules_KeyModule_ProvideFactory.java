/*
 * Supplies the KeyModule flag as a Factory<Boolean>: get() boxes the result of provide(), which
 * forwards to KeyModule.provide(), and create() hands out one shared instance.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export;

import dagger.internal.Factory;

public final class ExportPsbtNfcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportPsbtNfcViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportPsbtNfcViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ExportPsbtNfcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportPsbtNfcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
