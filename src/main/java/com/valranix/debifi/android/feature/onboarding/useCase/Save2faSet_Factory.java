/*
 * Supplies Save2faSet objects: each get call asks the stored SavedDataRepository provider for a
 * repository and builds the use case with it through newInstance.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Save2faSet_Factory implements Factory<Save2faSet> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public Save2faSet_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Fetches the repository per call rather than once at construction.
   */
  @Override
  public Save2faSet get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider so it matches the Dagger field type.
   */
  public static Save2faSet_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new Save2faSet_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static Save2faSet_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new Save2faSet_Factory(savedDataRepositoryProvider);
  }

  /**
   * Plain constructor call with the given repository.
   */
  public static Save2faSet newInstance(SavedDataRepository savedDataRepository) {
    return new Save2faSet(savedDataRepository);
  }
}
