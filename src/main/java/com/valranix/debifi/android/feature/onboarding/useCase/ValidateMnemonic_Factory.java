/*
 * Supplies ValidateMnemonic objects from a SavedDataRepository provider: each get call obtains the
 * repository and passes it to newInstance, which invokes the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ValidateMnemonic_Factory implements Factory<ValidateMnemonic> {
  /**
   * Set once by the constructor and queried at every get call.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public ValidateMnemonic_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * No instance caching: each call returns a distinct ValidateMnemonic.
   */
  @Override
  public ValidateMnemonic get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider; the overload
   * below stores a Dagger provider as is.
   */
  public static ValidateMnemonic_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ValidateMnemonic_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static ValidateMnemonic_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ValidateMnemonic_Factory(savedDataRepositoryProvider);
  }

  public static ValidateMnemonic newInstance(SavedDataRepository savedDataRepository) {
    return new ValidateMnemonic(savedDataRepository);
  }
}
