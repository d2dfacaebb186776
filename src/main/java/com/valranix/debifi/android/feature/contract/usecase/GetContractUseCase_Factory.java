/*
 * Supplies GetContractUseCase objects, each built around a ContractRepository taken from the
 * stored provider at the moment get() runs and passed through newInstance.
 */
package com.valranix.debifi.android.feature.contract.usecase;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetContractUseCase_Factory implements Factory<GetContractUseCase> {
  private final Provider<ContractRepository> contractRepositoryProvider;

  public GetContractUseCase_Factory(Provider<ContractRepository> contractRepositoryProvider) {
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public GetContractUseCase get() {
    // A new use case comes back on every call. The repository it receives depends on the
    // provider's scoping, not on this factory.
    return newInstance(contractRepositoryProvider.get());
  }

  public static GetContractUseCase_Factory create(
      javax.inject.Provider<ContractRepository> contractRepositoryProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so it fits the stored field
    // type.
    return new GetContractUseCase_Factory(Providers.asDaggerProvider(contractRepositoryProvider));
  }

  public static GetContractUseCase_Factory create(
      Provider<ContractRepository> contractRepositoryProvider) {
    return new GetContractUseCase_Factory(contractRepositoryProvider);
  }

  public static GetContractUseCase newInstance(ContractRepository contractRepository) {
    return new GetContractUseCase(contractRepository);
  }
}
