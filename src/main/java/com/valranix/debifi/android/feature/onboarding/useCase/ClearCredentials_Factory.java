/*
 * Supplies ClearCredentials objects: each get call pulls a SavedDataRepository from the stored
 * provider and constructs the use case through newInstance.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClearCredentials_Factory implements Factory<ClearCredentials> {
  /**
   * Set once in the constructor and read on every get call.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public ClearCredentials_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public ClearCredentials get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Adapts a javax.inject provider into the Dagger Provider type, then delegates to the
   * constructor like the other overload.
   */
  public static ClearCredentials_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ClearCredentials_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static ClearCredentials_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ClearCredentials_Factory(savedDataRepositoryProvider);
  }

  /**
   * Direct constructor call, usable without any provider.
   */
  public static ClearCredentials newInstance(SavedDataRepository savedDataRepository) {
    return new ClearCredentials(savedDataRepository);
  }
}
