/*
 * Supplies SaveBackupAsMade objects from a SavedDataRepository provider; get obtains the
 * repository and newInstance runs the constructor with it.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveBackupAsMade_Factory implements Factory<SaveBackupAsMade> {
  /**
   * Held for the factory's lifetime; get reads it each time.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public SaveBackupAsMade_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Every call creates a separate SaveBackupAsMade; repository sharing depends on the provider's
   * scope.
   */
  @Override
  public SaveBackupAsMade get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * For javax.inject callers: the provider is wrapped, then stored like the Dagger overload's
   * argument.
   */
  public static SaveBackupAsMade_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveBackupAsMade_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static SaveBackupAsMade_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveBackupAsMade_Factory(savedDataRepositoryProvider);
  }

  public static SaveBackupAsMade newInstance(SavedDataRepository savedDataRepository) {
    return new SaveBackupAsMade(savedDataRepository);
  }
}
