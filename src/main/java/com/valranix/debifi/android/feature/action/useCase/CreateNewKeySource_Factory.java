/*
 * Builds CreateNewKeySource around a KeySourcesRepository obtained from a provider. get() reads
 * the provider on every call and returns a new object, and the create overloads accept either
 * javax.inject or Dagger providers.
 */
package com.valranix.debifi.android.feature.action.useCase;

import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateNewKeySource_Factory implements Factory<CreateNewKeySource> {
  private final Provider<KeySourcesRepository> keySourcesRepositoryProvider;

  public CreateNewKeySource_Factory(Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    this.keySourcesRepositoryProvider = keySourcesRepositoryProvider;
  }

  @Override
  public CreateNewKeySource get() {
    // Each call constructs a fresh CreateNewKeySource; whether they share one repository depends
    // on the provider's scoping.
    return newInstance(keySourcesRepositoryProvider.get());
  }

  public static CreateNewKeySource_Factory create(
      javax.inject.Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new CreateNewKeySource_Factory(Providers.asDaggerProvider(keySourcesRepositoryProvider));
  }

  public static CreateNewKeySource_Factory create(
      Provider<KeySourcesRepository> keySourcesRepositoryProvider) {
    return new CreateNewKeySource_Factory(keySourcesRepositoryProvider);
  }

  public static CreateNewKeySource newInstance(KeySourcesRepository keySourcesRepository) {
    return new CreateNewKeySource(keySourcesRepository);
  }
}
