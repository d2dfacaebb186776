/*
 * Creates ConfirmDomainViewModel objects from a domain repository, a saved-data repository and a
 * logout use case, each kept behind its own provider. get() reads all three providers and passes
 * the values to newInstance, which calls the constructor, so every call returns a new view model.
 */
package com.valranix.debifi.android.ui.domain;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.domain.DomainRepository;
import com.valranix.debifi.android.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConfirmDomainViewModel_Factory implements Factory<ConfirmDomainViewModel> {
  private final Provider<DomainRepository> repoProvider;

  private final Provider<SavedDataRepository> savedProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public ConfirmDomainViewModel_Factory(Provider<DomainRepository> repoProvider,
      Provider<SavedDataRepository> savedProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.repoProvider = repoProvider;
    this.savedProvider = savedProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public ConfirmDomainViewModel get() {
    // The providers are read in the order repo, saved, logout use case, which matches the
    // constructor's parameter order.
    return newInstance(repoProvider.get(), savedProvider.get(), logoutUseCaseProvider.get());
  }

  public static ConfirmDomainViewModel_Factory create(
      javax.inject.Provider<DomainRepository> repoProvider,
      javax.inject.Provider<SavedDataRepository> savedProvider,
      javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider, so this overload and the
    // next one produce the same kind of factory.
    return new ConfirmDomainViewModel_Factory(Providers.asDaggerProvider(repoProvider), Providers.asDaggerProvider(savedProvider), Providers.asDaggerProvider(logoutUseCaseProvider));
  }

  public static ConfirmDomainViewModel_Factory create(Provider<DomainRepository> repoProvider,
      Provider<SavedDataRepository> savedProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new ConfirmDomainViewModel_Factory(repoProvider, savedProvider, logoutUseCaseProvider);
  }

  /**
   * Lets callers that already hold all three instances skip the providers.
   */
  public static ConfirmDomainViewModel newInstance(DomainRepository repo,
      SavedDataRepository saved, LogoutUseCase logoutUseCase) {
    return new ConfirmDomainViewModel(repo, saved, logoutUseCase);
  }
}
