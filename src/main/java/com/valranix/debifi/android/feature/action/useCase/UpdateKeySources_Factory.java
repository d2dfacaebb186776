/*
 * Builds UpdateKeySources around a KeySourcesRepository from a provider. Every get() asks the
 * provider again and constructs a new UpdateKeySources through newInstance, and the create
 * overloads accept either javax.inject or Dagger providers.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateKeySources_Factory implements Factory<UpdateKeySources> {
  private final Provider<KeySourcesRepository> keySourcesRepositoryProvider;

  public UpdateKeySources_Factory(Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    this.keySourcesRepositoryProvider = keySourcesRepositoryProvider;
  }

  @Override
  public UpdateKeySources get() {
    // A new UpdateKeySources per call; no instance is kept in this factory.
    return newInstance(keySourcesRepositoryProvider.get());
  }

  public static UpdateKeySources_Factory create(
      javax.inject.Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new UpdateKeySources_Factory(Providers.asDaggerProvider(keySourcesRepositoryProvider));
  }

  public static UpdateKeySources_Factory create(
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new UpdateKeySources_Factory(keySourcesRepositoryProvider);
  }

  public static UpdateKeySources newInstance(KeySourcesRepository keySourcesRepository) {
    return new UpdateKeySources(keySourcesRepository);
  }
}
