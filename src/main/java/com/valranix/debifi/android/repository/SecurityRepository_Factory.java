/*
 * Assembles SecurityRepository instances, the dependency of VerifyTotpCode_Factory. It builds them
 * from a SavedDataRepository, a UserRepository, an ApiClientManager and a CoroutineScope used as
 * the app scope. All four arrive as providers and are resolved only when get() runs, which then
 * calls newInstance. The create overloads differ only in whether the providers must first be
 * adapted from javax.inject.
 */
package com.valranix.debifi.android.repository;

import com.valranix.debifi.android.network.ApiClientManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class SecurityRepository_Factory implements Factory<SecurityRepository> {
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * UserRepository is itself constructed from an ApiClientManager and a SavedDataRepository by
   * UserRepository_Factory. These are the same types that this factory also requests directly.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public SecurityRepository_Factory(Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public SecurityRepository get() {
    // Dependencies are requested in constructor order, repository first and scope last. Any
    // provider failure stops the call before SecurityRepository is built.
    return newInstance(savedDataRepositoryProvider.get(), userRepositoryProvider.get(), apiClientManagerProvider.get(), appScopeProvider.get());
  }

  public static SecurityRepository_Factory create(
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new SecurityRepository_Factory(Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static SecurityRepository_Factory create(
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new SecurityRepository_Factory(savedDataRepositoryProvider, userRepositoryProvider, apiClientManagerProvider, appScopeProvider);
  }

  /**
   * Arguments are passed positionally, so their order must follow the SecurityRepository
   * constructor exactly.
   */
  public static SecurityRepository newInstance(SavedDataRepository savedDataRepository,
      UserRepository userRepository, ApiClientManager apiClientManager, CoroutineScope appScope) {
    return new SecurityRepository(savedDataRepository, userRepository, apiClientManager, appScope);
  }
}
