/*
 * Supplies RequestOtpForSet2fa objects from a SecurityRepository provider; get looks up the
 * repository and passes it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RequestOtpForSet2fa_Factory implements Factory<RequestOtpForSet2fa> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public RequestOtpForSet2fa_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  /**
   * No caching: two calls give two distinct RequestOtpForSet2fa objects.
   */
  @Override
  public RequestOtpForSet2fa get() {
    return newInstance(securityRepositoryProvider.get());
  }

  /**
   * A javax.inject provider is adapted by Providers.asDaggerProvider; the other overload skips
   * that step.
   */
  public static RequestOtpForSet2fa_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestOtpForSet2fa_Factory(Providers.asDaggerProvider(securityRepositoryProvider));
  }

  public static RequestOtpForSet2fa_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestOtpForSet2fa_Factory(securityRepositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, bypassing any provider.
   */
  public static RequestOtpForSet2fa newInstance(SecurityRepository securityRepository) {
    return new RequestOtpForSet2fa(securityRepository);
  }
}
