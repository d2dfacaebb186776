/*
 * Produces UserRepository objects from an ApiClientManager and a SavedDataRepository held behind
 * providers. get() resolves both on each call and hands them to newInstance, so every call returns
 * a separately constructed repository. Its output type is one of the four dependencies that
 * SecurityRepository_Factory requests.
 */
package com.valranix.debifi.android.repository;

import com.valranix.debifi.android.network.ApiClientManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public UserRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // ApiClientManager is requested before SavedDataRepository because Java evaluates arguments
    // left to right.
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get());
  }

  public static UserRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new UserRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static UserRepository_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new UserRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider);
  }

  public static UserRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository) {
    // The only place in this class that calls the UserRepository constructor; both get() and
    // direct callers reach it.
    return new UserRepository(apiClientManager, savedDataRepository);
  }
}
