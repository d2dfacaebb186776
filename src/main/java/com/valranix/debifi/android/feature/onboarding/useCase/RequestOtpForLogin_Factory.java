/*
 * Supplies RequestOtpForLogin objects: a SecurityRepository provider is held, and each get call
 * feeds its current value through newInstance into the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RequestOtpForLogin_Factory implements Factory<RequestOtpForLogin> {
  /**
   * Final and set only by the constructor, so a factory keeps one provider for its whole life.
   */
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public RequestOtpForLogin_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  /**
   * Constructs a new use case each time; the provider alone decides whether the repository is
   * shared.
   */
  @Override
  public RequestOtpForLogin get() {
    return newInstance(securityRepositoryProvider.get());
  }

  public static RequestOtpForLogin_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestOtpForLogin_Factory(Providers.asDaggerProvider(securityRepositoryProvider));
  }

  /**
   * Takes a provider already in Dagger's type, so it is stored as is.
   */
  public static RequestOtpForLogin_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new RequestOtpForLogin_Factory(securityRepositoryProvider);
  }

  public static RequestOtpForLogin newInstance(SecurityRepository securityRepository) {
    return new RequestOtpForLogin(securityRepository);
  }
}
