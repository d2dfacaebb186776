/*
 * Creates ContractDetailsViewModel objects for Dagger. It pulls a ContractsRepository and a
 * SavedDataRepository from its two providers and hands them to the constructor in that order. The
 * lookups happen on every get call, so each call yields a new view model. newInstance is the
 * direct path that skips the providers. The two create overloads differ only in whether the
 * incoming providers are first adapted from javax.inject.
 */
package com.valranix.debifi.android.ui.bottomsheet;

import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractDetailsViewModel_Factory implements Factory<ContractDetailsViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public ContractDetailsViewModel_Factory(Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public ContractDetailsViewModel get() {
    // Argument order must match the constructor: the contracts repository first, then the saved
    // data repository.
    return newInstance(contractsRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  public static ContractDetailsViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Both javax.inject providers are wrapped before they reach the ordinary constructor.
    return new ContractDetailsViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static ContractDetailsViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ContractDetailsViewModel_Factory(contractsRepositoryProvider, savedDataRepositoryProvider);
  }

  public static ContractDetailsViewModel newInstance(ContractsRepository contractsRepository,
      SavedDataRepository savedDataRepository) {
    return new ContractDetailsViewModel(contractsRepository, savedDataRepository);
  }
}
