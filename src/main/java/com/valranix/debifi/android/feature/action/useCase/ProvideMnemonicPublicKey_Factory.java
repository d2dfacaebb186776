/*
 * Builds ProvideMnemonicPublicKey from a ContractsRepository provider and a GetKeySource provider.
 * The create overloads store the providers, wrapping javax.inject ones first, and each get()
 * resolves both providers and constructs a new instance through newInstance.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProvideMnemonicPublicKey_Factory implements Factory<ProvideMnemonicPublicKey> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<GetKeySource> getKeySourceProvider;

  public ProvideMnemonicPublicKey_Factory(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<GetKeySource> getKeySourceProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.getKeySourceProvider = getKeySourceProvider;
  }

  @Override
  public ProvideMnemonicPublicKey get() {
    // ContractsRepository is resolved before GetKeySource, matching the constructor; a new
    // ProvideMnemonicPublicKey is returned on every call.
    return newInstance(contractsRepositoryProvider.get(), getKeySourceProvider.get());
  }

  public static ProvideMnemonicPublicKey_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<GetKeySource> getKeySourceProvider) {
    // Wraps both javax.inject providers so this overload and the next store the same provider
    // type.
    return new ProvideMnemonicPublicKey_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(getKeySourceProvider));
  }

  public static ProvideMnemonicPublicKey_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<GetKeySource> getKeySourceProvider) {
    return new ProvideMnemonicPublicKey_Factory(contractsRepositoryProvider, getKeySourceProvider);
  }

  public static ProvideMnemonicPublicKey newInstance(ContractsRepository contractsRepository,
      GetKeySource getKeySource) {
    // A direct construction path for callers that already hold both collaborators.
    return new ProvideMnemonicPublicKey(contractsRepository, getKeySource);
  }
}
