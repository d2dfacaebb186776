/*
 * Supplies CreateAndSaveCertificate objects from two providers, one for SecurityRepository and one
 * for SavedDataRepository. Each get call fetches one of each, security first, and passes them to
 * newInstance, which calls the constructor in that same order; both create overloads end in the
 * same two-provider constructor.
 */
package com.valranix.debifi.android.feature.onboarding.useCase;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateAndSaveCertificate_Factory implements Factory<CreateAndSaveCertificate> {
  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public CreateAndSaveCertificate_Factory(
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the security provider is always queried before
   * the saved-data provider.
   */
  @Override
  public CreateAndSaveCertificate get() {
    return newInstance(securityRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider on its own with Providers.asDaggerProvider before building.
   */
  public static CreateAndSaveCertificate_Factory create(
      javax.inject.Provider<SecurityRepository> securityRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CreateAndSaveCertificate_Factory(Providers.asDaggerProvider(securityRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static CreateAndSaveCertificate_Factory create(
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new CreateAndSaveCertificate_Factory(securityRepositoryProvider, savedDataRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor: security repository first, saved data second.
   */
  public static CreateAndSaveCertificate newInstance(SecurityRepository securityRepository,
      SavedDataRepository savedDataRepository) {
    return new CreateAndSaveCertificate(securityRepository, savedDataRepository);
  }
}
