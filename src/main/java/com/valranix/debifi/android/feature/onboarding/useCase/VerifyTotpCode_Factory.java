/*
 * Builds VerifyTotpCode instances from a single SecurityRepository provider. get() asks the
 * provider for a repository at call time and hands it to newInstance, so each get() yields a new
 * use case object. The two create overloads differ only in the provider type they accept.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VerifyTotpCode_Factory implements Factory<VerifyTotpCode> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  public VerifyTotpCode_Factory(Provider<SecurityRepository> securityRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
  }

  @Override
  public VerifyTotpCode get() {
    return newInstance(securityRepositoryProvider.get());
  }

  public static VerifyTotpCode_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider) {
    // Adapts the javax.inject provider to the dagger Provider type that the constructor stores.
    return new VerifyTotpCode_Factory(Providers.asDaggerProvider(securityRepositoryProvider));
  }

  public static VerifyTotpCode_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider) {
    return new VerifyTotpCode_Factory(securityRepositoryProvider);
  }

  public static VerifyTotpCode newInstance(SecurityRepository securityRepository) {
    return new VerifyTotpCode(securityRepository);
  }
}
