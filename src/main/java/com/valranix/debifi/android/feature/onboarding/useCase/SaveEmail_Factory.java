/*
 * Supplies SaveEmail objects: the stored SavedDataRepository provider is queried on each get call
 * and the result goes through newInstance into the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveEmail_Factory implements Factory<SaveEmail> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public SaveEmail_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Produces a fresh SaveEmail per call; nothing is cached in the factory.
   */
  @Override
  public SaveEmail get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  public static SaveEmail_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveEmail_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  /**
   * Stores a Dagger provider directly, without wrapping.
   */
  public static SaveEmail_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveEmail_Factory(savedDataRepositoryProvider);
  }

  /**
   * Lets code that already has a repository build SaveEmail in one step.
   */
  public static SaveEmail newInstance(SavedDataRepository savedDataRepository) {
    return new SaveEmail(savedDataRepository);
  }
}
