/*
 * Supplies CreateMnemonic objects: a SavedDataRepository provider is kept and, on every get call,
 * its value goes through newInstance into the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateMnemonic_Factory implements Factory<CreateMnemonic> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public CreateMnemonic_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Each call yields a fresh CreateMnemonic; no instance is cached here.
   */
  @Override
  public CreateMnemonic get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * For javax.inject providers, which are wrapped into Dagger's Provider before being stored.
   */
  public static CreateMnemonic_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CreateMnemonic_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static CreateMnemonic_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CreateMnemonic_Factory(savedDataRepositoryProvider);
  }

  /**
   * Lets a caller build CreateMnemonic from a repository it already holds.
   */
  public static CreateMnemonic newInstance(SavedDataRepository savedDataRepository) {
    return new CreateMnemonic(savedDataRepository);
  }
}
