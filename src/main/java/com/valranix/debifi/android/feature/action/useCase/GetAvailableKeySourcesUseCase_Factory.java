/*
 * Builds GetAvailableKeySourcesUseCase from a ContractsRepository provider and a
 * KeySourcesRepository provider. The create overloads store the providers, wrapping javax.inject
 * ones with Providers.asDaggerProvider first. Every get() then pulls one value from each provider
 * and passes both to newInstance, which calls the constructor, so each call returns a new use
 * case.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;
import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAvailableKeySourcesUseCase_Factory implements Factory<GetAvailableKeySourcesUseCase> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<KeySourcesRepository> keySourcesRepositoryProvider;

  public GetAvailableKeySourcesUseCase_Factory(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.keySourcesRepositoryProvider = keySourcesRepositoryProvider;
  }

  @Override
  public GetAvailableKeySourcesUseCase get() {
    // ContractsRepository is resolved first, then KeySourcesRepository; swapping them would not
    // compile, because the constructor takes the two distinct types in this order.
    return newInstance(contractsRepositoryProvider.get(), keySourcesRepositoryProvider.get());
  }

  public static GetAvailableKeySourcesUseCase_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    // Adapts the javax.inject providers so this overload stores the same Dagger provider type as
    // the other one.
    return new GetAvailableKeySourcesUseCase_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(keySourcesRepositoryProvider));
  }

  public static GetAvailableKeySourcesUseCase_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new GetAvailableKeySourcesUseCase_Factory(contractsRepositoryProvider, keySourcesRepositoryProvider);
  }

  public static GetAvailableKeySourcesUseCase newInstance(
      ContractsRepository contractsRepository, KeySourcesRepository keySourcesRepository) {
    // A direct construction path that skips the providers entirely.
    return new GetAvailableKeySourcesUseCase(contractsRepository, keySourcesRepository);
  }
}
