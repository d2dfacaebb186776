/*
 * Builds GetKeySource around a KeySourcesRepository from a provider. Every get() asks the provider
 * again and constructs a new GetKeySource through newInstance, while the create overloads only
 * differ in provider wrapping.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetKeySource_Factory implements Factory<GetKeySource> {
  private final Provider<KeySourcesRepository> keySourcesRepositoryProvider;

  public GetKeySource_Factory(Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    this.keySourcesRepositoryProvider = keySourcesRepositoryProvider;
  }

  @Override
  public GetKeySource get() {
    // A new GetKeySource per call; no instance is kept in this factory.
    return newInstance(keySourcesRepositoryProvider.get());
  }

  public static GetKeySource_Factory create(
      javax.inject.Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new GetKeySource_Factory(Providers.asDaggerProvider(keySourcesRepositoryProvider));
  }

  public static GetKeySource_Factory create(
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new GetKeySource_Factory(keySourcesRepositoryProvider);
  }

  public static GetKeySource newInstance(KeySourcesRepository keySourcesRepository) {
    return new GetKeySource(keySourcesRepository);
  }
}
