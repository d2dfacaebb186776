/*
 * Builds IdentityVerificationViewModel instances with their two repository dependencies. The
 * factory stores one provider for each dependency. get() takes the identity-verification
 * repository first, then the saved-data repository, and hands both to newInstance, which calls the
 * constructor. The static create overloads accept either Dagger or javax.inject providers and
 * adapt the latter through Providers.asDaggerProvider before storing them.
 */
package com.valranix.debifi.android.ui.verification;

import com.valranix.debifi.android.repository.IdentityVerificationRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class IdentityVerificationViewModel_Factory implements Factory<IdentityVerificationViewModel> {
  private final Provider<IdentityVerificationRepository> identityVerificationRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public IdentityVerificationViewModel_Factory(
      Provider<IdentityVerificationRepository> identityVerificationRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.identityVerificationRepositoryProvider = identityVerificationRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public IdentityVerificationViewModel get() {
    // The providers are asked again on every call. Whether the repositories are shared or fresh
    // depends on how those providers were bound, not on this class.
    return newInstance(identityVerificationRepositoryProvider.get(), savedDataRepositoryProvider.get());
  }

  public static IdentityVerificationViewModel_Factory create(
      Provider<IdentityVerificationRepository> identityVerificationRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new IdentityVerificationViewModel_Factory(identityVerificationRepositoryProvider, savedDataRepositoryProvider);
  }

  public static IdentityVerificationViewModel_Factory create(
      javax.inject.Provider<IdentityVerificationRepository> identityVerificationRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Each javax.inject provider is wrapped on its own, and the argument order must match the
    // constructor.
    return new IdentityVerificationViewModel_Factory(Providers.asDaggerProvider(identityVerificationRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  public static IdentityVerificationViewModel newInstance(
      IdentityVerificationRepository identityVerificationRepository,
      SavedDataRepository savedDataRepository) {
    // Callers that already hold both repositories can build the view model here without any
    // providers.
    return new IdentityVerificationViewModel(identityVerificationRepository, savedDataRepository);
  }
}
