/*
 * Builds SetupPinViewModel instances from a SavePin use case and an AuthRepository, each held
 * behind its own provider. get() reads one value from each provider and passes both to
 * newInstance, which calls the constructor with them in the same order. The two create overloads
 * differ only in whether they take javax.inject or dagger providers.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;
import com.valranix.debifi.android.feature.onboarding.useCase.SavePin;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetupPinViewModel_Factory implements Factory<SetupPinViewModel> {
  private final Provider<SavePin> savePinProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SetupPinViewModel_Factory(Provider<SavePin> savePinProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.savePinProvider = savePinProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SetupPinViewModel get() {
    // Providers are read left to right, savePin before authRepository, to match the constructor's
    // parameter order; if the first throws, the second is never read.
    return newInstance(savePinProvider.get(), authRepositoryProvider.get());
  }

  public static SetupPinViewModel_Factory create(javax.inject.Provider<SavePin> savePinProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    // Each javax provider is wrapped separately before the factory is constructed.
    return new SetupPinViewModel_Factory(Providers.asDaggerProvider(savePinProvider), Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static SetupPinViewModel_Factory create(Provider<SavePin> savePinProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SetupPinViewModel_Factory(savePinProvider, authRepositoryProvider);
  }

  public static SetupPinViewModel newInstance(SavePin savePin, AuthRepository authRepository) {
    return new SetupPinViewModel(savePin, authRepository);
  }
}
