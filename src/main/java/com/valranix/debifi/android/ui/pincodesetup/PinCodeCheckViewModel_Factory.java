/*
 * Builds PinCodeCheckViewModel objects for injection: get() asks the held provider for a
 * SavedDataRepository and passes it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.ui.pincodesetup;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PinCodeCheckViewModel_Factory implements Factory<PinCodeCheckViewModel> {
  /**
   * Read only inside get(), so the repository is looked up each time a view model is built, not
   * when the factory is made.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public PinCodeCheckViewModel_Factory(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public PinCodeCheckViewModel get() {
    return newInstance(savedDataRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so both create overloads reach
   * the same constructor.
   */
  public static PinCodeCheckViewModel_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new PinCodeCheckViewModel_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static PinCodeCheckViewModel_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new PinCodeCheckViewModel_Factory(savedDataRepositoryProvider);
  }

  public static PinCodeCheckViewModel newInstance(SavedDataRepository savedDataRepository) {
    return new PinCodeCheckViewModel(savedDataRepository);
  }
}
