/*
 * Creates IdentityVerificationRepository objects from an ApiClientManager and a
 * SavedDataRepository, the same dependency pair that UpdateRepository_Factory and
 * UserRepository_Factory take. Providers are stored when the factory is built and resolved only
 * inside get(). Every get() call therefore constructs a new repository from whatever the providers
 * return at that moment.
 */
package com.valranix.debifi.android.repository;

import com.valranix.debifi.android.network.ApiClientManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IdentityVerificationRepository_Factory implements Factory<IdentityVerificationRepository> {
  private final Provider<ApiClientManager> apiClientManagerProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * Stores the providers without calling them, so creating the factory does not require either
   * dependency to exist yet.
   */
  public IdentityVerificationRepository_Factory(Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.apiClientManagerProvider = apiClientManagerProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public IdentityVerificationRepository get() {
    // If either provider throws, no repository is created and the exception propagates to the
    // caller of get().
    return newInstance(apiClientManagerProvider.get(), savedDataRepositoryProvider.get());
  }

  public static IdentityVerificationRepository_Factory create(
      javax.inject.Provider<ApiClientManager> apiClientManagerProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new IdentityVerificationRepository_Factory(Providers.asDaggerProvider(apiClientManagerProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static IdentityVerificationRepository_Factory create(
      Provider<ApiClientManager> apiClientManagerProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new IdentityVerificationRepository_Factory(apiClientManagerProvider, savedDataRepositoryProvider);
  }

  public static IdentityVerificationRepository newInstance(ApiClientManager apiClientManager,
      SavedDataRepository savedDataRepository) {
    return new IdentityVerificationRepository(apiClientManager, savedDataRepository);
  }
}
