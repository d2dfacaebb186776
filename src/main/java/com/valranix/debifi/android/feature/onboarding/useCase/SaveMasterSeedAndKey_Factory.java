/*
 * Supplies SaveMasterSeedAndKey objects by taking a SavedDataRepository from the stored provider
 * at each get call and passing it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveMasterSeedAndKey_Factory implements Factory<SaveMasterSeedAndKey> {
  /**
   * The only dependency; it is read on every get call, never at construction.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public SaveMasterSeedAndKey_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public SaveMasterSeedAndKey get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider so both overloads store the
   * same type.
   */
  public static SaveMasterSeedAndKey_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveMasterSeedAndKey_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static SaveMasterSeedAndKey_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new SaveMasterSeedAndKey_Factory(savedDataRepositoryProvider);
  }

  /**
   * Static path to the constructor, independent of any provider.
   */
  public static SaveMasterSeedAndKey newInstance(SavedDataRepository savedDataRepository) {
    return new SaveMasterSeedAndKey(savedDataRepository);
  }
}
