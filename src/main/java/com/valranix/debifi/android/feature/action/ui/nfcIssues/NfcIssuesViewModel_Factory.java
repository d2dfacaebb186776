/*
 * Creates NfcIssuesViewModel objects from a single SavedStateHandle provider. get() resolves the
 * provider on every call and hands the handle to newInstance, so each call yields a new view
 * model. The two create overloads differ only in whether the incoming provider is a javax.inject
 * one, which must first be adapted with Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NfcIssuesViewModel_Factory implements Factory<NfcIssuesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public NfcIssuesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NfcIssuesViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static NfcIssuesViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NfcIssuesViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static NfcIssuesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NfcIssuesViewModel_Factory(savedStateHandleProvider);
  }

  public static NfcIssuesViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new NfcIssuesViewModel(savedStateHandle);
  }
}
