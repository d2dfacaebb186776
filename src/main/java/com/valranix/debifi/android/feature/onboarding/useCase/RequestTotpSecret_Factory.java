/*
 * Supplies RequestTotpSecret objects by pulling a SecurityRepository from the stored provider on
 * each get call and passing it to newInstance for construction.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RequestTotpSecret_Factory implements Factory<RequestTotpSecret> {
  /**
   * Queried only when get runs, not when the factory is built.
   */
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public RequestTotpSecret_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  @Override
  public RequestTotpSecret get() {
    return newInstance(securityRepositoryProvider.get());
  }

  /**
   * Both overloads reach the same constructor; this one first adapts the javax.inject provider.
   */
  public static RequestTotpSecret_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestTotpSecret_Factory(Providers.asDaggerProvider(securityRepositoryProvider));
  }

  public static RequestTotpSecret_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestTotpSecret_Factory(securityRepositoryProvider);
  }

  /**
   * Single-argument path to the constructor, usable without a factory.
   */
  public static RequestTotpSecret newInstance(SecurityRepository securityRepository) {
    return new RequestTotpSecret(securityRepository);
  }
}
