/*
 * Builds SetupPinDoneViewModel instances from an AuthRepository held behind a provider. get()
 * reads the provider once per call and passes the result to newInstance, which calls the ViewModel
 * constructor. Both create overloads return a new factory; the javax.inject overload wraps its
 * argument first.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupPinDoneViewModel_Factory implements Factory<SetupPinDoneViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SetupPinDoneViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SetupPinDoneViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static SetupPinDoneViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider, so the constructor always
    // receives the dagger Provider type.
    return new SetupPinDoneViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static SetupPinDoneViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new SetupPinDoneViewModel_Factory(authRepositoryProvider);
  }

  public static SetupPinDoneViewModel newInstance(AuthRepository authRepository) {
    return new SetupPinDoneViewModel(authRepository);
  }
}
