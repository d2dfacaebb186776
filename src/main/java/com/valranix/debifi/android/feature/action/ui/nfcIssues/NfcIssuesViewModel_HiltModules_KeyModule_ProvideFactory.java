/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean> whose get() returns the boxed constant
 * true. create() returns one shared instance. A nested holder class builds that instance, and Java
 * runs the holder's initialization only on its first access.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues;

import dagger.internal.Factory;

public final class NfcIssuesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NfcIssuesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NfcIssuesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NfcIssuesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NfcIssuesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
