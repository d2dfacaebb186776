/*
 * Supplies UpdateRepository objects by combining an ApiClientManager and a SavedDataRepository
 * drawn from two providers. The providers are stored at construction and queried only inside
 * get(). Dependencies are therefore resolved lazily, once per get() call, and each call returns a
 * freshly constructed repository.
 */
package com.valranix.debifi.android.feature.update;

import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public UpdateRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public UpdateRepository get() {
    // Java evaluates arguments left to right, so the ApiClientManager is requested first; if that
    // provider throws, the SavedDataRepository provider is never called.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get());
  }

  public static UpdateRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Wraps both javax.inject providers with Providers.asDaggerProvider before storing them in the
    // dagger-typed fields.
    return new UpdateRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static UpdateRepository_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new UpdateRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider);
  }

  public static UpdateRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository) {
    return new UpdateRepository(apiClientManager, savedDataRepository);
  }
}
