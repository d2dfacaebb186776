/*
 * Supplies LoanOffersRepositoryImpl objects to Dagger. It holds providers for an ApiClientManager
 * and a SavedDataRepository, and on each get() it resolves both and passes them to newInstance.
 * Construction only stores the providers, so resolution waits until a repository is requested.
 */
package com.valranix.debifi.android.feature.offer.repository;

import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoanOffersRepositoryImpl_Factory implements Factory<LoanOffersRepositoryImpl> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public LoanOffersRepositoryImpl_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public LoanOffersRepositoryImpl get() {
    // A new LoanOffersRepositoryImpl is created on each call; the ApiClientManager is requested
    // before the SavedDataRepository.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get());
  }

  /**
   * Converts both javax.inject providers with Providers.asDaggerProvider, then uses the same
   * constructor as the other overload.
   */
  public static LoanOffersRepositoryImpl_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new LoanOffersRepositoryImpl_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static LoanOffersRepositoryImpl_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new LoanOffersRepositoryImpl_Factory(apiClientManagerProvider, savedDataRepositoryProvider);
  }

  /**
   * Static shortcut that builds the implementation from values the caller has already resolved.
   */
  public static LoanOffersRepositoryImpl newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository) {
    return new LoanOffersRepositoryImpl(apiClientManager, savedDataRepository);
  }
}
