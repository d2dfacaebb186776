/*
 * Builds ProvideKeyViewModel instances for Dagger from providers of saved state,
 * GetContractUseCase and GetKeySource. The constructor stores the three providers, and each get()
 * pulls one value from each and passes them to newInstance. The create overloads accept either
 * javax.inject providers, which are wrapped, or Dagger providers, which are used unchanged.
 */
package com.valranix.debifi.android.feature.action.ui.key;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.GetKeySource;
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProvideKeyViewModel_Factory implements Factory<ProvideKeyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetContractUseCase> getContractUseCaseProvider;

  private final Provider<GetKeySource> getKeySourceProvider;

  public ProvideKeyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getContractUseCaseProvider = getContractUseCaseProvider;
    this.getKeySourceProvider = getKeySourceProvider;
  }

  @Override
  public ProvideKeyViewModel get() {
    // Unlike the other two factories, the saved-state handle comes first here; the argument order
    // follows the ProvideKeyViewModel constructor, not a shared convention.
    return newInstance(savedStateHandleProvider.get(), getContractUseCaseProvider.get(), getKeySourceProvider.get());
  }

  public static ProvideKeyViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetContractUseCase> getContractUseCaseProvider,
      javax.inject.Provider<GetKeySource> getKeySourceProvider) {
    // Each javax.inject provider goes through Providers.asDaggerProvider to match the Dagger-typed
    // fields.
    return new ProvideKeyViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getContractUseCaseProvider), Providers.asDaggerProvider(getKeySourceProvider));
  }

  public static ProvideKeyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetContractUseCase> getContractUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider) {
    // The Dagger-typed overload stores the providers as received, without adapting them.
    return new ProvideKeyViewModel_Factory(savedStateHandleProvider, getContractUseCaseProvider, getKeySourceProvider);
  }

  /**
   * Static construction path that bypasses providers; the three parameters must stay in the same
   * order as the ProvideKeyViewModel constructor.
   */
  public static ProvideKeyViewModel newInstance(SavedStateHandle savedStateHandle,
      GetContractUseCase getContractUseCase, GetKeySource getKeySource) {
    return new ProvideKeyViewModel(savedStateHandle, getContractUseCase, getKeySource);
  }
}
