/*
 * Builds ContractRepository objects for the Dagger object graph from six providers: an API client
 * manager, a saved-data repository, a database, a DB-to-domain mapper, a coroutine dispatcher and
 * a coroutine scope. One of the two create overloads builds the factory. After that, each get()
 * call takes one value from every provider and passes them to newInstance, which calls the
 * ContractRepository constructor.
 */
package com.valranix.debifi.android.feature.contract.data;

import com.valranix.debifi.Database;
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper;
import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ContractRepository_Factory implements Factory<ContractRepository> {
  /**
   * The fields hold providers rather than values, so every get() call asks them again. Whether two
   * repositories receive the same client, database or scope depends on how each provider is
   * scoped, not on this class.
   */
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<Database> dbProvider;

  private final Provider<ContractDbToDomainMapper> contractDbToDomainMapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ContractRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider, Provider<Database> dbProvider,
      Provider<ContractDbToDomainMapper> contractDbToDomainMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<CoroutineScope> scopeProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.dbProvider = dbProvider;
    this.contractDbToDomainMapperProvider = contractDbToDomainMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ContractRepository get() {
    // Providers are read in the same order as the constructor parameters, and every call returns a
    // new repository. If any provider throws, construction stops before newInstance runs.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get(), dbProvider.get(), contractDbToDomainMapperProvider.get(), dispatcherProvider.get(), scopeProvider.get());
  }

  /**
   * This overload takes standard javax.inject providers and wraps each one with
   * Providers.asDaggerProvider, so the stored fields all have Dagger's Provider type.
   */
  public static ContractRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<Database> dbProvider,
      javax.inject.Provider<ContractDbToDomainMapper> contractDbToDomainMapperProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<CoroutineScope> scopeProvider) {
    return new ContractRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(dbProvider), Providers.asDaggerProvider(contractDbToDomainMapperProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(scopeProvider));
  }

  /**
   * This overload takes Dagger's own Provider type and stores the providers unchanged, with no
   * wrapping.
   */
  public static ContractRepository_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider, Provider<Database> dbProvider,
      Provider<ContractDbToDomainMapper> contractDbToDomainMapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<CoroutineScope> scopeProvider) {
    return new ContractRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider, dbProvider, contractDbToDomainMapperProvider, dispatcherProvider, scopeProvider);
  }

  /**
   * Builds a repository directly from ready values without touching any provider. get() also goes
   * through this method, so the constructor call exists in one place only.
   */
  public static ContractRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository, Database db,
      ContractDbToDomainMapper contractDbToDomainMapper, CoroutineDispatcher dispatcher,
      CoroutineScope scope) {
    return new ContractRepository(apiClientManager, savedDataRepository, db, contractDbToDomainMapper, dispatcher, scope);
  }
}
