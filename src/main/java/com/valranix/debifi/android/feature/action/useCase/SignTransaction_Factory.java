/*
 * Builds SignTransaction around a ContractsRepository from a provider. Every get() asks the
 * provider again and constructs a new SignTransaction through newInstance, and the create
 * overloads accept either javax.inject or Dagger providers.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignTransaction_Factory implements Factory<SignTransaction> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  public SignTransaction_Factory(Provider<ContractsRepository> contractsRepositoryProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
  }

  @Override
  public SignTransaction get() {
    // A new SignTransaction per call; whether callers share one repository depends on the
    // provider's scope.
    return newInstance(contractsRepositoryProvider.get());
  }

  public static SignTransaction_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider) {
    return new SignTransaction_Factory(Providers.asDaggerProvider(contractsRepositoryProvider));
  }

  public static SignTransaction_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider) {
    return new SignTransaction_Factory(contractsRepositoryProvider);
  }

  public static SignTransaction newInstance(ContractsRepository contractsRepository) {
    return new SignTransaction(contractsRepository);
  }
}
