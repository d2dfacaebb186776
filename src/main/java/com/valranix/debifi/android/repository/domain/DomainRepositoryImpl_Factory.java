/*
 * Builds DomainRepositoryImpl instances for Dagger. The factory keeps one provider of
 * SavedDataRepository. On every get it asks that provider for a value and hands it to the
 * constructor through newInstance, so each call yields a new repository object.
 */
package com.valranix.debifi.android.repository.domain;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainRepositoryImpl_Factory implements Factory<DomainRepositoryImpl> {
  private final Provider<SavedDataRepository> savedProvider;

  public DomainRepositoryImpl_Factory(Provider<SavedDataRepository> savedProvider) {
    this.savedProvider = savedProvider;
  }

  @Override
  public DomainRepositoryImpl get() {
    return newInstance(savedProvider.get());
  }

  // Adapts a javax.inject provider to Dagger's own Provider type before wrapping it, so callers
  // holding either kind can build the same factory.
  public static DomainRepositoryImpl_Factory create(
      javax.inject.Provider<SavedDataRepository> savedProvider) {
    return new DomainRepositoryImpl_Factory(Providers.asDaggerProvider(savedProvider));
  }

  public static DomainRepositoryImpl_Factory create(Provider<SavedDataRepository> savedProvider) {
    return new DomainRepositoryImpl_Factory(savedProvider);
  }

  public static DomainRepositoryImpl newInstance(SavedDataRepository saved) {
    return new DomainRepositoryImpl(saved);
  }
}
