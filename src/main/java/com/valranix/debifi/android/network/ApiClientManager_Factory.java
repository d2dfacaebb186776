/*
 * Creates ApiClientManager instances from three dependencies: a SavedDataRepository, a
 * ConnectivityInterceptor and a UserArgentInterceptor. Each dependency sits behind its own
 * provider field, and get() pulls one value from each and passes them through newInstance.
 * newInstance is the only place in this class that calls the manager's constructor. Callers with
 * javax.inject providers use the first create overload, which converts them, while the second
 * stores dagger providers as given.
 */
package com.valranix.debifi.android.network;

import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApiClientManager_Factory implements Factory<ApiClientManager> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<UserArgentInterceptor> userArgentInterceptorProvider;

  public ApiClientManager_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<UserArgentInterceptor> userArgentInterceptorProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.userArgentInterceptorProvider = userArgentInterceptorProvider;
  }

  @Override
  public ApiClientManager get() {
    // Each call produces a new ApiClientManager. Whether the three dependencies are shared between
    // calls is decided by the providers, not by this factory.
    return newInstance(savedDataRepositoryProvider.get(), connectivityInterceptorProvider.get(), userArgentInterceptorProvider.get());
  }

  public static ApiClientManager_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      javax.inject.Provider<UserArgentInterceptor> userArgentInterceptorProvider) {
    return new ApiClientManager_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(connectivityInterceptorProvider), Providers.asDaggerProvider(userArgentInterceptorProvider));
  }

  public static ApiClientManager_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<UserArgentInterceptor> userArgentInterceptorProvider) {
    return new ApiClientManager_Factory(savedDataRepositoryProvider, connectivityInterceptorProvider, userArgentInterceptorProvider);
  }

  /**
   * Arguments are passed positionally, so their order must match the ApiClientManager constructor:
   * repository, connectivity interceptor, then UserArgentInterceptor.
   */
  public static ApiClientManager newInstance(SavedDataRepository savedDataRepository,
      ConnectivityInterceptor connectivityInterceptor,
      UserArgentInterceptor userArgentInterceptor) {
    return new ApiClientManager(savedDataRepository, connectivityInterceptor, userArgentInterceptor);
  }
}
