/*
 * Builds BaseUrlViewModel objects from a SavedDataRepository provider: every get() call reads the
 * provider once and passes the value to newInstance, which calls the view model's constructor, so
 * each call returns a new view model.
 */
package com.valranix.debifi.android.ui.common;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BaseUrlViewModel_Factory implements Factory<BaseUrlViewModel> {
  private final Provider<SavedDataRepository> savedProvider;

  public BaseUrlViewModel_Factory(Provider<SavedDataRepository> savedProvider) {
    this.savedProvider = savedProvider;
  }

  @Override
  public BaseUrlViewModel get() {
    return newInstance(savedProvider.get());
  }

  public static BaseUrlViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedProvider) {
    // The javax.inject provider is wrapped with Providers.asDaggerProvider, so both create
    // overloads end up storing the same Dagger Provider type.
    return new BaseUrlViewModel_Factory(Providers.asDaggerProvider(savedProvider));
  }

  public static BaseUrlViewModel_Factory create(Provider<SavedDataRepository> savedProvider) {
    return new BaseUrlViewModel_Factory(savedProvider);
  }

  public static BaseUrlViewModel newInstance(SavedDataRepository saved) {
    return new BaseUrlViewModel(saved);
  }
}
