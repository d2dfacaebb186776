/*
 * Builds ActionViewModel instances for Dagger. The constructor stores six providers, and each
 * get() call asks every provider for a value and passes the values to newInstance, which calls the
 * ActionViewModel constructor. The two create overloads differ only in the provider type they
 * accept: javax.inject providers are wrapped with Providers.asDaggerProvider, while Dagger
 * providers are stored as they are. The only state is the final provider fields, so one factory
 * can serve any number of get() calls.
 */
package com.valranix.debifi.android.feature.action.ui.action;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase;
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase;
import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Dagger Factory whose type argument fixes the product to ActionViewModel, so it can be requested
 * anywhere a Factory<ActionViewModel> is expected.
 */
public final class ActionViewModel_Factory implements Factory<ActionViewModel> {
  private final Provider<GetContractUseCase> getContractUseCaseProvider;

  private final Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider;

  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<UpdateContractUseCase> updateContractUseCaseProvider;

  /**
   * The saved-state handle comes through a provider like the other dependencies, so it is fetched
   * only when a ViewModel is actually built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public ActionViewModel_Factory(Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // All six assignments keep the provider itself rather than its value, which defers building
    // the dependencies until get() runs.
    this.getContractUseCaseProvider = getContractUseCaseProvider;
    this.getContractDetailsUseCaseProvider = getContractDetailsUseCaseProvider;
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.updateContractUseCaseProvider = updateContractUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  @Override
  public ActionViewModel get() {
    // The dependencies are fetched on every call rather than once, so each ViewModel receives
    // whatever its providers return at that moment. The order of the arguments must match the
    // newInstance parameters one for one.
    return newInstance(getContractUseCaseProvider.get(), getContractDetailsUseCaseProvider.get(), contractsRepositoryProvider.get(), updateContractUseCaseProvider.get(), savedStateHandleProvider.get(), savedDataRepositoryProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers; these cannot be stored directly because
   * the fields use Dagger's own Provider type.
   */
  public static ActionViewModel_Factory create(
      javax.inject.Provider<GetContractUseCase> getContractUseCaseProvider,
      javax.inject.Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    // Each of the six providers is adapted separately, and the same argument order is kept so that
    // nothing is swapped into the wrong field.
    return new ActionViewModel_Factory(Providers.asDaggerProvider(getContractUseCaseProvider), Providers.asDaggerProvider(getContractDetailsUseCaseProvider), Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(updateContractUseCaseProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; they are passed through without
   * wrapping.
   */
  public static ActionViewModel_Factory create(
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new ActionViewModel_Factory(getContractUseCaseProvider, getContractDetailsUseCaseProvider, contractsRepositoryProvider, updateContractUseCaseProvider, savedStateHandleProvider, savedDataRepositoryProvider);
  }

  /**
   * Static, so code that already has the six dependencies can build the ViewModel without any
   * providers; the parameter order mirrors the ActionViewModel constructor.
   */
  public static ActionViewModel newInstance(GetContractUseCase getContractUseCase,
      GetContractDetailsUseCase getContractDetailsUseCase,
      ContractsRepository contractsRepository, UpdateContractUseCase updateContractUseCase,
      SavedStateHandle savedStateHandle, SavedDataRepository savedDataRepository) {
    return new ActionViewModel(getContractUseCase, getContractDetailsUseCase, contractsRepository, updateContractUseCase, savedStateHandle, savedDataRepository);
  }
}
