/*
 * Builds CheckExternalKeyUseCase from providers of GetKeySource and GetKeySources. Each get() asks
 * both providers for a value and constructs a new use case through newInstance. The two create
 * overloads differ only in whether the providers they receive must first be wrapped with
 * Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.useCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CheckExternalKeyUseCase_Factory implements Factory<CheckExternalKeyUseCase> {
  private final Provider<GetKeySource> getKeySourceProvider;

  private final Provider<GetKeySources> getKeySourcesProvider;

  public CheckExternalKeyUseCase_Factory(Provider<GetKeySource> getKeySourceProvider,
      Provider<GetKeySources> getKeySourcesProvider) {
    this.getKeySourceProvider = getKeySourceProvider;
    this.getKeySourcesProvider = getKeySourcesProvider;
  }

  @Override
  public CheckExternalKeyUseCase get() {
    // GetKeySource is resolved before GetKeySources, matching the constructor's parameter order; a
    // failure in either provider propagates out of get().
    return newInstance(getKeySourceProvider.get(), getKeySourcesProvider.get());
  }

  public static CheckExternalKeyUseCase_Factory create(
      javax.inject.Provider<GetKeySource> getKeySourceProvider,
      javax.inject.Provider<GetKeySources> getKeySourcesProvider) {
    return new CheckExternalKeyUseCase_Factory(Providers.asDaggerProvider(getKeySourceProvider), Providers.asDaggerProvider(getKeySourcesProvider));
  }

  public static CheckExternalKeyUseCase_Factory create(
      Provider<GetKeySource> getKeySourceProvider, Provider<GetKeySources> getKeySourcesProvider) {
    return new CheckExternalKeyUseCase_Factory(getKeySourceProvider, getKeySourcesProvider);
  }

  public static CheckExternalKeyUseCase newInstance(GetKeySource getKeySource,
      GetKeySources getKeySources) {
    // A direct construction path for callers that already hold both collaborators and need no
    // providers.
    return new CheckExternalKeyUseCase(getKeySource, getKeySources);
  }
}
