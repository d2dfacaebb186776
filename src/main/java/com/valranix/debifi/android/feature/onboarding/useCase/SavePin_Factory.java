/*
 * Supplies SavePin objects: get fetches a SavedDataRepository from the stored provider and
 * newInstance builds the use case from it.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SavePin_Factory implements Factory<SavePin> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public SavePin_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * A new SavePin on every call; the provider controls whether repositories are shared.
   */
  @Override
  public SavePin get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider before calling the constructor.
   */
  public static SavePin_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SavePin_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static SavePin_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SavePin_Factory(savedDataRepositoryProvider);
  }

  /**
   * Builds SavePin directly from a repository the caller already holds.
   */
  public static SavePin newInstance(SavedDataRepository savedDataRepository) {
    return new SavePin(savedDataRepository);
  }
}
