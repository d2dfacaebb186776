/*
 * Builds CheckPinCodeViewModel objects for injection: get() asks the held provider for a
 * SavedDataRepository and passes it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.ui.pin;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckPinCodeViewModel_Factory implements Factory<CheckPinCodeViewModel> {
  /**
   * Read only inside get(), so the repository is looked up each time a view model is built, not
   * when the factory is made.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public CheckPinCodeViewModel_Factory(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public CheckPinCodeViewModel get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so both create overloads reach
   * the same constructor.
   */
  public static CheckPinCodeViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CheckPinCodeViewModel_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static CheckPinCodeViewModel_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CheckPinCodeViewModel_Factory(savedDataRepositoryProvider);
  }

  public static CheckPinCodeViewModel newInstance(SavedDataRepository savedDataRepository) {
    return new CheckPinCodeViewModel(savedDataRepository);
  }
}
