/*
 * Builds StartViewModel objects: a stored AuthRepository provider is queried on each get call and
 * its result is passed to newInstance, which runs the StartViewModel constructor.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public StartViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Asks the provider afresh on every call, so whether two view models share one repository
   * depends on the provider's scoping.
   */
  @Override
  public StartViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Wraps a javax.inject provider so it fits the Dagger Provider field.
   */
  public static StartViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    return new StartViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static StartViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new StartViewModel_Factory(authRepositoryProvider);
  }

  public static StartViewModel newInstance(AuthRepository authRepository) {
    return new StartViewModel(authRepository);
  }
}
