/*
 * Creates ContractsViewModel objects from five dependencies: an auth repository, a user
 * repository, a contract repository, a saved-data repository and a coroutine dispatcher. The
 * factory keeps one provider for each dependency. get() reads every provider and passes the values
 * to newInstance, which calls the view model's constructor directly. The two static create
 * overloads build the factory from javax.inject providers, which are wrapped into Dagger providers
 * first, or from Dagger providers, which are stored as given.
 */
package com.valranix.debifi.android.ui.contracts;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContractsViewModel_Factory implements Factory<ContractsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is fetched until get()
   * runs.
   */
  public ContractsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ContractsViewModel get() {
    // Every call builds a new ContractsViewModel. The providers are read left to right in
    // constructor-argument order. Whether the repositories and the dispatcher are shared between
    // view models depends on what each provider returns.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), contractRepositoryProvider.get(), savedDataRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ContractsViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<ContractRepository> contractRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider so that it fits the
    // Dagger Provider fields.
    return new ContractsViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(contractRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static ContractsViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ContractsViewModel_Factory(authRepositoryProvider, userRepositoryProvider, contractRepositoryProvider, savedDataRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the providers altogether: callers that already hold all five instances get a view model
   * straight from the constructor.
   */
  public static ContractsViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, ContractRepository contractRepository,
      SavedDataRepository savedDataRepository, CoroutineDispatcher dispatcher) {
    return new ContractsViewModel(authRepository, userRepository, contractRepository, savedDataRepository, dispatcher);
  }
}
