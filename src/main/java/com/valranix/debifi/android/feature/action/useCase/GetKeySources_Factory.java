/*
 * Builds GetKeySources around a KeySourcesRepository from a provider. Every get() asks the
 * provider again and constructs a new GetKeySources through newInstance, while the create
 * overloads only differ in provider wrapping.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetKeySources_Factory implements Factory<GetKeySources> {
  private final Provider<KeySourcesRepository> keySourcesRepositoryProvider;

  public GetKeySources_Factory(Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    this.keySourcesRepositoryProvider = keySourcesRepositoryProvider;
  }

  @Override
  public GetKeySources get() {
    // A new GetKeySources per call; repository sharing depends only on the provider's scope.
    return newInstance(keySourcesRepositoryProvider.get());
  }

  public static GetKeySources_Factory create(
      javax.inject.Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new GetKeySources_Factory(Providers.asDaggerProvider(keySourcesRepositoryProvider));
  }

  public static GetKeySources_Factory create(
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new GetKeySources_Factory(keySourcesRepositoryProvider);
  }

  public static GetKeySources newInstance(KeySourcesRepository keySourcesRepository) {
    return new GetKeySources(keySourcesRepository);
  }
}
