/*
 * Supplies RenewCertificate objects from three providers: two typed SavedDataRepository and one
 * SecurityRepository. get calls all three in field order and passes the results to newInstance,
 * which hands them positionally to the RenewCertificate constructor. Because two parameters share
 * a type, only their position tells them apart through every layer.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewCertificate_Factory implements Factory<RenewCertificate> {
  /**
   * First of the two SavedDataRepository providers; its value becomes the constructor's first
   * argument, named saved.
   */
  private final Provider<SavedDataRepository> savedProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  /**
   * Second SavedDataRepository provider, passed last; swapping it with savedProvider would still
   * compile, so the order has to be kept by hand.
   */
  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public RenewCertificate_Factory(Provider<SavedDataRepository> savedProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.savedProvider = savedProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public RenewCertificate get() {
    // Evaluated left to right: saved, security, then saved data.
    return newInstance(savedProvider.get(), securityRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  public static RenewCertificate_Factory create(
      javax.inject.Provider<SavedDataRepository> savedProvider,
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new RenewCertificate_Factory(Providers.asDaggerProvider(savedProvider), Providers.asDaggerProvider(securityRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static RenewCertificate_Factory create(Provider<SavedDataRepository> savedProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new RenewCertificate_Factory(savedProvider, securityRepositoryProvider, savedDataRepositoryProvider);
  }

  /**
   * Keep this order in step with the constructor, since the two SavedDataRepository arguments
   * cannot be told apart by type.
   */
  public static RenewCertificate newInstance(SavedDataRepository saved,
      SecurityRepository securityRepository, SavedDataRepository savedDataRepository) {
    return new RenewCertificate(saved, securityRepository, savedDataRepository);
  }
}
