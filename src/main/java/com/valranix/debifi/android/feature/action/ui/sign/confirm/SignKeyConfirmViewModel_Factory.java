/*
 * Supplies SignKeyConfirmViewModel to Dagger from three providers, one per constructor argument.
 * Each get() asks for a SavedStateHandle, a SignTransaction and an UpdateContractUseCase, in that
 * order, and passes them to newInstance, which only invokes the constructor. Callers holding
 * javax.inject providers use the first create overload, which wraps each one with
 * Providers.asDaggerProvider, and the second overload takes Dagger providers as they are.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.SignTransaction;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignKeyConfirmViewModel_Factory implements Factory<SignKeyConfirmViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SignTransaction> signTransactionProvider;

  private final Provider<UpdateContractUseCase> updateContractUseCaseProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() runs.
   */
  public SignKeyConfirmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SignTransaction> signTransactionProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.signTransactionProvider = signTransactionProvider;
    this.updateContractUseCaseProvider = updateContractUseCaseProvider;
  }

  @Override
  public SignKeyConfirmViewModel get() {
    // Argument order must match the view model constructor: saved state first, then the signing
    // use case, then the update use case.
    return newInstance(savedStateHandleProvider.get(), signTransactionProvider.get(), updateContractUseCaseProvider.get());
  }

  public static SignKeyConfirmViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SignTransaction> signTransactionProvider,
      javax.inject.Provider<UpdateContractUseCase> updateContractUseCaseProvider) {
    return new SignKeyConfirmViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(signTransactionProvider), Providers.asDaggerProvider(updateContractUseCaseProvider));
  }

  public static SignKeyConfirmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SignTransaction> signTransactionProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider) {
    return new SignKeyConfirmViewModel_Factory(savedStateHandleProvider, signTransactionProvider, updateContractUseCaseProvider);
  }

  /**
   * Static and free of providers, so the view model can also be built directly from ready-made
   * dependencies.
   */
  public static SignKeyConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      SignTransaction signTransaction, UpdateContractUseCase updateContractUseCase) {
    return new SignKeyConfirmViewModel(savedStateHandle, signTransaction, updateContractUseCase);
  }
}
