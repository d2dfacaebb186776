/*
 * Builds KeySourcesRepository instances for Dagger from three providers: an ApiClientManager, a
 * SavedDataRepository and a CoroutineScope. The constructor only stores the providers. Each get()
 * call pulls one value from every provider and hands them to newInstance, which calls the
 * repository constructor in that same argument order.
 */
package com.valranix.debifi.android.feature.key.data;

import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class KeySourcesRepository_Factory implements Factory<KeySourcesRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public KeySourcesRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public KeySourcesRepository get() {
    // Java evaluates these arguments left to right, so the ApiClientManager is resolved first and
    // the scope last; a new KeySourcesRepository is built on every call, since nothing here caches
    // it.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get(), externalScopeProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the
   * constructor only ever holds Dagger's own Provider type.
   */
  public static KeySourcesRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<CoroutineScope> externalScopeProvider) {
    return new KeySourcesRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(externalScopeProvider));
  }

  public static KeySourcesRepository_Factory create(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new KeySourcesRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider, externalScopeProvider);
  }

  /**
   * Lets a caller that already holds the three values build the repository directly, skipping the
   * providers.
   */
  public static KeySourcesRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository, CoroutineScope externalScope) {
    return new KeySourcesRepository(apiClientManager, savedDataRepository, externalScope);
  }
}
