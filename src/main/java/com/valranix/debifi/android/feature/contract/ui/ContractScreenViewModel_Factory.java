/*
 * Builds ContractScreenViewModel objects from four providers: a use case that gets a contract, one
 * that updates a contract, the screen's SavedStateHandle and a coroutine dispatcher. A create
 * overload builds the factory. Each get() then draws one value from every provider and passes them
 * to newInstance, which calls the view model constructor.
 */
package com.valranix.debifi.android.feature.contract.ui;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContractScreenViewModel_Factory implements Factory<ContractScreenViewModel> {
  private final Provider<GetContractUseCase> getContractUseCaseProvider;

  private final Provider<UpdateContractUseCase> updateContractUseCaseProvider;

  /**
   * The SavedStateHandle provider is asked on every get() call. Each view model therefore receives
   * whatever handle the provider yields at that moment, not one fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ContractScreenViewModel_Factory(
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getContractUseCaseProvider = getContractUseCaseProvider;
    this.updateContractUseCaseProvider = updateContractUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ContractScreenViewModel get() {
    // Arguments follow the ContractScreenViewModel constructor order, and each call returns a new
    // view model.
    return newInstance(getContractUseCaseProvider.get(), updateContractUseCaseProvider.get(), savedStateHandleProvider.get(), dispatcherProvider.get());
  }

  /**
   * Converts javax.inject providers with Providers.asDaggerProvider before storing them.
   */
  public static ContractScreenViewModel_Factory create(
      javax.inject.Provider<GetContractUseCase> getContractUseCaseProvider,
      javax.inject.Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ContractScreenViewModel_Factory(Providers.asDaggerProvider(getContractUseCaseProvider), Providers.asDaggerProvider(updateContractUseCaseProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Stores Dagger providers as given, without conversion.
   */
  public static ContractScreenViewModel_Factory create(
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ContractScreenViewModel_Factory(getContractUseCaseProvider, updateContractUseCaseProvider, savedStateHandleProvider, dispatcherProvider);
  }

  /**
   * Constructs a view model from ready values. get() also uses this method.
   */
  public static ContractScreenViewModel newInstance(GetContractUseCase getContractUseCase,
      UpdateContractUseCase updateContractUseCase, SavedStateHandle savedStateHandle,
      CoroutineDispatcher dispatcher) {
    return new ContractScreenViewModel(getContractUseCase, updateContractUseCase, savedStateHandle, dispatcher);
  }
}
