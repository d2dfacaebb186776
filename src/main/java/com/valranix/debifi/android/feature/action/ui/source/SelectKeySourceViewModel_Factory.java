/*
 * Builds SelectKeySourceViewModel instances from two providers, one for the key-source use case
 * and one for the SavedStateHandle. Each get() call asks both providers for a value and hands the
 * results through newInstance to the view model's constructor, so every call yields a new view
 * model.
 */
package com.valranix.debifi.android.feature.action.ui.source;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.GetAvailableKeySourcesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SelectKeySourceViewModel_Factory implements Factory<SelectKeySourceViewModel> {
  /**
   * Asked for a value on every get() call; whether the same use case comes back each time depends
   * on how this provider is scoped, not on this class.
   */
  private final Provider<GetAvailableKeySourcesUseCase> getAvailableKeySourcesUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SelectKeySourceViewModel_Factory(
      Provider<GetAvailableKeySourcesUseCase> getAvailableKeySourcesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getAvailableKeySourcesUseCaseProvider = getAvailableKeySourcesUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SelectKeySourceViewModel get() {
    // Resolves the use case before the SavedStateHandle, matching the constructor's parameter
    // order; nothing is cached here.
    return newInstance(getAvailableKeySourcesUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so that both create overloads
   * end up storing the same provider type.
   */
  public static SelectKeySourceViewModel_Factory create(
      javax.inject.Provider<GetAvailableKeySourcesUseCase> getAvailableKeySourcesUseCaseProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectKeySourceViewModel_Factory(Providers.asDaggerProvider(getAvailableKeySourcesUseCaseProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static SelectKeySourceViewModel_Factory create(
      Provider<GetAvailableKeySourcesUseCase> getAvailableKeySourcesUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SelectKeySourceViewModel_Factory(getAvailableKeySourcesUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Constructs directly from ready values and bypasses the providers; get() also goes through
   * here.
   */
  public static SelectKeySourceViewModel newInstance(
      GetAvailableKeySourcesUseCase getAvailableKeySourcesUseCase, SavedStateHandle savedStateHandle) {
    return new SelectKeySourceViewModel(getAvailableKeySourcesUseCase, savedStateHandle);
  }
}
