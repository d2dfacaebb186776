/*
 * Creates RequiredActionViewModel objects for Dagger from six dependencies: a contract lookup use
 * case, a contract update use case, the contracts, saved data and user repositories, and a
 * SavedStateHandle. The factory keeps one provider per dependency. On each get call it asks every
 * provider for a value and passes the six results to the constructor through newInstance, so each
 * call produces a new view model. The two create overloads differ only in whether the incoming
 * providers come from javax.inject and need wrapping first.
 */
package com.valranix.debifi.android.ui.bottomsheet;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase;
import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.UserRepository;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequiredActionViewModel_Factory implements Factory<RequiredActionViewModel> {
  private final Provider<GetContractUseCase> getContractUseCaseProvider;

  private final Provider<UpdateContractUseCase> updateContractUseCaseProvider;

  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // The SavedStateHandle is injected like any other dependency, so the view model receives it
  // through its constructor rather than looking it up itself.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RequiredActionViewModel_Factory(Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getContractUseCaseProvider = getContractUseCaseProvider;
    this.updateContractUseCaseProvider = updateContractUseCaseProvider;
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RequiredActionViewModel get() {
    // The six providers are read left to right in the constructor's parameter order. Each one is
    // queried on every call, so this factory caches no dependency between calls.
    return newInstance(getContractUseCaseProvider.get(), updateContractUseCaseProvider.get(), contractsRepositoryProvider.get(), savedDataRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static RequiredActionViewModel_Factory create(
      javax.inject.Provider<GetContractUseCase> getContractUseCaseProvider,
      javax.inject.Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each javax.inject provider is adapted with asDaggerProvider, in the same order as the
    // parameters, before reaching the ordinary constructor.
    return new RequiredActionViewModel_Factory(Providers.asDaggerProvider(getContractUseCaseProvider), Providers.asDaggerProvider(updateContractUseCaseProvider), Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static RequiredActionViewModel_Factory create(
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Dagger providers are passed through unchanged.
    return new RequiredActionViewModel_Factory(getContractUseCaseProvider, updateContractUseCaseProvider, contractsRepositoryProvider, savedDataRepositoryProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  public static RequiredActionViewModel newInstance(GetContractUseCase getContractUseCase,
      UpdateContractUseCase updateContractUseCase, ContractsRepository contractsRepository,
      SavedDataRepository savedDataRepository, UserRepository userRepository,
      SavedStateHandle savedStateHandle) {
    // Builds the view model directly from already resolved values, which lets other generated code
    // bypass the providers entirely.
    return new RequiredActionViewModel(getContractUseCase, updateContractUseCase, contractsRepository, savedDataRepository, userRepository, savedStateHandle);
  }
}
