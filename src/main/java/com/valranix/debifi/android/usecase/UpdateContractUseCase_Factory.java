/*
 * Builds UpdateContractUseCase instances around a ContractRepository. The factory keeps a provider
 * for the repository. Each get() call takes a repository from it and passes it to newInstance,
 * which calls the constructor. The create overloads accept either a Dagger provider or a
 * javax.inject provider, and wrap the latter first.
 */
package com.valranix.debifi.android.usecase;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateContractUseCase_Factory implements Factory<UpdateContractUseCase> {
  private final Provider<ContractRepository> contractRepositoryProvider;

  public UpdateContractUseCase_Factory(Provider<ContractRepository> contractRepositoryProvider) {
    this.contractRepositoryProvider = contractRepositoryProvider;
  }

  @Override
  public UpdateContractUseCase get() {
    // The provider is queried again on each call and a new use case is built every time.
    return newInstance(contractRepositoryProvider.get());
  }

  public static UpdateContractUseCase_Factory create(
      Provider<ContractRepository> contractRepositoryProvider) {
    return new UpdateContractUseCase_Factory(contractRepositoryProvider);
  }

  public static UpdateContractUseCase_Factory create(
      javax.inject.Provider<ContractRepository> contractRepositoryProvider) {
    // Wrapping lets a javax.inject provider be stored in the Dagger-typed field.
    return new UpdateContractUseCase_Factory(Providers.asDaggerProvider(contractRepositoryProvider));
  }

  public static UpdateContractUseCase newInstance(ContractRepository contractRepository) {
    return new UpdateContractUseCase(contractRepository);
  }
}
