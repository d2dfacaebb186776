/*
 * Supplies LinkDevice objects built from a SecurityRepository and a SavedDataRepository. The
 * constructor stores one provider for each; get queries both, security first, and hands the pair
 * to newInstance, which passes them on to the LinkDevice constructor in the same order.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkDevice_Factory implements Factory<LinkDevice> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * Stores both providers; neither is queried until get runs.
   */
  public LinkDevice_Factory(Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Both repositories are fetched per call, so each LinkDevice gets whatever instances the
   * providers return at that moment.
   */
  @Override
  public LinkDevice get() {
    return newInstance(securityRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  /**
   * Converts both javax.inject providers to Dagger ones and reuses the main constructor.
   */
  public static LinkDevice_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new LinkDevice_Factory(Providers.asDaggerProvider(securityRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static LinkDevice_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new LinkDevice_Factory(securityRepositoryProvider, savedDataRepositoryProvider);
  }

  public static LinkDevice newInstance(SecurityRepository securityRepository,
      SavedDataRepository savedDataRepository) {
    return new LinkDevice(securityRepository, savedDataRepository);
  }
}
