/*
 * Builds GetContractDetailsUseCase objects, which depend only on a ContractRepository. The factory
 * stores the repository provider, and on each get() it asks the provider for a repository and
 * passes it to newInstance.
 */
package com.valranix.debifi.android.feature.contract.usecase;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetContractDetailsUseCase_Factory implements Factory<GetContractDetailsUseCase> {
  private final Provider<ContractRepository> contractRepositoryProvider;

  public GetContractDetailsUseCase_Factory(
      Provider<ContractRepository> contractRepositoryProvider) {
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public GetContractDetailsUseCase get() {
    // Every call builds a new use case. Whether successive use cases share one repository depends
    // on how the provider is scoped, because this class calls its get() anew each time.
    return newInstance(contractRepositoryProvider.get());
  }

  public static GetContractDetailsUseCase_Factory create(
      javax.inject.Provider<ContractRepository> contractRepositoryProvider) {
    // Wraps the javax.inject provider into Dagger's Provider type before storing it.
    return new GetContractDetailsUseCase_Factory(Providers.asDaggerProvider(contractRepositoryProvider));
  }

  public static GetContractDetailsUseCase_Factory create(
      Provider<ContractRepository> contractRepositoryProvider) {
    return new GetContractDetailsUseCase_Factory(contractRepositoryProvider);
  }

  public static GetContractDetailsUseCase newInstance(ContractRepository contractRepository) {
    return new GetContractDetailsUseCase(contractRepository);
  }
}
