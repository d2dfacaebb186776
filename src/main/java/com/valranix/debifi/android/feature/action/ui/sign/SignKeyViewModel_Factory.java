/*
 * Supplies SignKeyViewModel to Dagger from three providers, one per constructor argument. Each
 * get() pulls a GetContractDetailsUseCase, a GetKeySource and a SavedStateHandle from its provider
 * and passes them in that order to newInstance, which just calls the constructor. The two create
 * overloads differ only in provider type, and the javax.inject variant wraps each argument with
 * Providers.asDaggerProvider before building the factory.
 */
package com.valranix.debifi.android.feature.action.ui.sign;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.GetKeySource;
import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignKeyViewModel_Factory implements Factory<SignKeyViewModel> {
  private final Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider;

  private final Provider<GetKeySource> getKeySourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() runs.
   */
  public SignKeyViewModel_Factory(
      Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getContractDetailsUseCaseProvider = getContractDetailsUseCaseProvider;
    this.getKeySourceProvider = getKeySourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignKeyViewModel get() {
    // Providers are queried on every call in argument order, and a provider that throws stops
    // construction before the view model exists.
    return newInstance(getContractDetailsUseCaseProvider.get(), getKeySourceProvider.get(), savedStateHandleProvider.get());
  }

  public static SignKeyViewModel_Factory create(
      javax.inject.Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      javax.inject.Provider<GetKeySource> getKeySourceProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Wrapping keeps the fields typed as Dagger providers whichever provider kind the caller
    // holds.
    return new SignKeyViewModel_Factory(Providers.asDaggerProvider(getContractDetailsUseCaseProvider), Providers.asDaggerProvider(getKeySourceProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SignKeyViewModel_Factory create(
      Provider<GetContractDetailsUseCase> getContractDetailsUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignKeyViewModel_Factory(getContractDetailsUseCaseProvider, getKeySourceProvider, savedStateHandleProvider);
  }

  public static SignKeyViewModel newInstance(
      GetContractDetailsUseCase getContractDetailsUseCase, GetKeySource getKeySource,
      SavedStateHandle savedStateHandle) {
    return new SignKeyViewModel(getContractDetailsUseCase, getKeySource, savedStateHandle);
  }
}
