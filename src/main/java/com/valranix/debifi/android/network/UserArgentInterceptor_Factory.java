/*
 * Produces UserArgentInterceptor instances that depend on a SavedDataRepository and a
 * CoroutineScope serving as the app scope. get() draws one value from each stored provider and
 * forwards them to newInstance, so a new interceptor is constructed on every call. The two create
 * overloads let callers supply either javax.inject or dagger providers.
 */
package com.valranix.debifi.android.network;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class UserArgentInterceptor_Factory implements Factory<UserArgentInterceptor> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * Queried only inside get(), so the scope is looked up each time an interceptor is built rather
   * than when the factory is built.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  public UserArgentInterceptor_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public UserArgentInterceptor get() {
    return newInstance(savedDataRepositoryProvider.get(), appScopeProvider.get());
  }

  public static UserArgentInterceptor_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new UserArgentInterceptor_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static UserArgentInterceptor_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new UserArgentInterceptor_Factory(savedDataRepositoryProvider, appScopeProvider);
  }

  public static UserArgentInterceptor newInstance(SavedDataRepository savedDataRepository,
      CoroutineScope appScope) {
    return new UserArgentInterceptor(savedDataRepository, appScope);
  }
}
