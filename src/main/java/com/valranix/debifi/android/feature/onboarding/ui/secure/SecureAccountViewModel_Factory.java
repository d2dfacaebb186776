/*
 * Builds SecureAccountViewModel objects for Dagger. The factory keeps one AuthRepository provider,
 * and each get() call takes a repository from it and passes it to newInstance, which calls the
 * constructor. The two create overloads differ only in the provider type they accept.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SecureAccountViewModel_Factory implements Factory<SecureAccountViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SecureAccountViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SecureAccountViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static SecureAccountViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    // A javax.inject provider is first wrapped by Providers.asDaggerProvider, because the
    // constructor accepts only dagger.internal.Provider.
    return new SecureAccountViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static SecureAccountViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new SecureAccountViewModel_Factory(authRepositoryProvider);
  }

  public static SecureAccountViewModel newInstance(AuthRepository authRepository) {
    return new SecureAccountViewModel(authRepository);
  }
}
