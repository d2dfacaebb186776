/*
 * Builds SignScreenViewModel objects for dependency injection from four providers: the contracts
 * repository, the saved data repository, the Application and a SavedStateHandle. Each get() asks
 * every provider again and passes the results to newInstance, which calls the constructor. The
 * create overloads accept javax.inject or Dagger providers; javax ones are wrapped with
 * Providers.asDaggerProvider first.
 */
package com.valranix.debifi.android.ui.signscreen;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignScreenViewModel_Factory implements Factory<SignScreenViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The SavedStateHandle comes through a provider as well, so each view model built here gets
   * whatever handle that provider returns when get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignScreenViewModel_Factory(Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignScreenViewModel get() {
    // Values are requested in constructor order: contracts, saved data, application, saved state.
    // If any provider throws, get() throws it and the later providers are not called.
    return newInstance(contractsRepositoryProvider.get(), savedDataRepositoryProvider.get(), applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static SignScreenViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignScreenViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignScreenViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignScreenViewModel_Factory(contractsRepositoryProvider, savedDataRepositoryProvider, applicationProvider, savedStateHandleProvider);
  }

  /**
   * This is static, so code that already has all four dependencies, including a SavedStateHandle,
   * can build the view model directly.
   */
  public static SignScreenViewModel newInstance(ContractsRepository contractsRepository,
      SavedDataRepository savedDataRepository, Application application,
      SavedStateHandle savedStateHandle) {
    return new SignScreenViewModel(contractsRepository, savedDataRepository, application, savedStateHandle);
  }
}
