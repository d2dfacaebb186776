/*
 * Builds ChangeServerUrlViewModel objects for dependency injection from providers of the contracts
 * repository, the saved data repository and the Application. Each get() asks all three providers
 * again and passes the results to newInstance, which calls the constructor. Either create overload
 * gives the same factory: javax.inject providers are first wrapped with
 * Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.ui.settings.changeserverurl;

import android.app.Application;

import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChangeServerUrlViewModel_Factory implements Factory<ChangeServerUrlViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  /**
   * The Application comes from a provider like the repositories, so the view model gets the
   * app-wide context and not an activity.
   */
  private final Provider<Application> applicationProvider;

  public ChangeServerUrlViewModel_Factory(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangeServerUrlViewModel get() {
    // Values are requested in constructor order: contracts, saved data, application. If any
    // provider throws, that exception comes out of get().
    return newInstance(contractsRepositoryProvider.get(), savedDataRepositoryProvider.get(), applicationProvider.get());
  }

  public static ChangeServerUrlViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<Application> applicationProvider) {
    return new ChangeServerUrlViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(applicationProvider));
  }

  public static ChangeServerUrlViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ChangeServerUrlViewModel_Factory(contractsRepositoryProvider, savedDataRepositoryProvider, applicationProvider);
  }

  /**
   * This is static, so callers that already hold the dependencies can skip the factory.
   */
  public static ChangeServerUrlViewModel newInstance(ContractsRepository contractsRepository,
      SavedDataRepository savedDataRepository, Application application) {
    return new ChangeServerUrlViewModel(contractsRepository, savedDataRepository, application);
  }
}
