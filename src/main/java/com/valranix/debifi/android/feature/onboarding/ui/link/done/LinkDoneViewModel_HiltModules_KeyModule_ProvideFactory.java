/*
 * Exposes KeyModule's flag to Dagger as a Factory<Boolean>. Both get() and provide() delegate to
 * LinkDoneViewModel_HiltModules.KeyModule.provide, and create() returns one shared instance.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done;

import dagger.internal.Factory;

public final class LinkDoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LinkDoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LinkDoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until the first call to create(), and the JVM does
   * it once.
   */
  private static final class InstanceHolder {
    static final LinkDoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkDoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
