/*
 * Builds ContractsRepository instances from an ApiClientManager, a SavedDataRepository and a
 * ContractRepository from the contract feature's data package. The three providers are captured at
 * construction and consulted only when get() runs, which then forwards their values to
 * newInstance. The first create overload wraps javax.inject providers so that both overloads end
 * with the same field types.
 */
package com.valranix.debifi.android.repository;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;
import com.valranix.debifi.android.network.ApiClientManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContractsRepository_Factory implements Factory<ContractsRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * This is the singular ContractRepository, a separate type imported from the contract feature
   * and distinct from the ContractsRepository being built.
   */
  private final Provider<ContractRepository> contractRepositoryProvider;

  public ContractsRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public ContractsRepository get() {
    // Each call yields a new ContractsRepository, and the dependencies are requested in parameter
    // order.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get(), contractRepositoryProvider.get());
  }

  public static ContractsRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<ContractRepository> contractRepositoryProvider) {
    return new ContractsRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(contractRepositoryProvider));
  }

  public static ContractsRepository_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider) {
    return new ContractsRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider, contractRepositoryProvider);
  }

  /**
   * Builds the repository directly from ready instances without going through any provider.
   */
  public static ContractsRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository, ContractRepository contractRepository) {
    return new ContractsRepository(apiClientManager, savedDataRepository, contractRepository);
  }
}
