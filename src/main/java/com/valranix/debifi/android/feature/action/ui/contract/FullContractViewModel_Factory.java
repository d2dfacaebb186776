/*
 * Builds FullContractViewModel instances for Dagger from a contracts-repository provider and a
 * saved-state provider. Each get() asks both providers for values and passes them to newInstance;
 * the two create overloads accept either javax.inject or Dagger providers.
 */
package com.valranix.debifi.android.feature.action.ui.contract;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FullContractViewModel_Factory implements Factory<FullContractViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FullContractViewModel_Factory(Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FullContractViewModel get() {
    // The values are fetched per call, in the same order as the constructor's parameters:
    // repository first, then saved state.
    return newInstance(contractsRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static FullContractViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider because the fields
    // hold only Dagger's Provider type.
    return new FullContractViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static FullContractViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FullContractViewModel_Factory(contractsRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static path for building the ViewModel directly from dependencies already in hand, without any
   * providers.
   */
  public static FullContractViewModel newInstance(ContractsRepository contractsRepository,
      SavedStateHandle savedStateHandle) {
    return new FullContractViewModel(contractsRepository, savedStateHandle);
  }
}
