/*
 * Builds ActivateSession objects from a SecurityRepository provider: get fetches a repository and
 * passes it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivateSession_Factory implements Factory<ActivateSession> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public ActivateSession_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  /**
   * A new ActivateSession is made on each call; any sharing of the repository comes from the
   * provider.
   */
  @Override
  public ActivateSession get() {
    return newInstance(securityRepositoryProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider before storing
   * it.
   */
  public static ActivateSession_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider) {
    return new ActivateSession_Factory(Providers.asDaggerProvider(securityRepositoryProvider));
  }

  public static ActivateSession_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new ActivateSession_Factory(securityRepositoryProvider);
  }

  /**
   * Static, so callers already holding a repository can build the use case without a factory.
   */
  public static ActivateSession newInstance(SecurityRepository securityRepository) {
    return new ActivateSession(securityRepository);
  }
}
