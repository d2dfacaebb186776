/*
 * Builds ProvideKeyAirgapViewModel objects from four providers: three use cases and a
 * SavedStateHandle. get() resolves every provider on each call and forwards the values to
 * newInstance, which invokes the view model constructor, so no instance is shared between calls.
 * The two create overloads accept either javax.inject providers, each wrapped with
 * Providers.asDaggerProvider, or dagger.internal providers used as they are.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.CheckExternalKeyUseCase;
import com.valranix.debifi.android.feature.action.useCase.GetKeySource;
import com.valranix.debifi.android.feature.action.useCase.ReadFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProvideKeyAirgapViewModel_Factory implements Factory<ProvideKeyAirgapViewModel> {
  private final Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider;

  private final Provider<GetKeySource> getKeySourceProvider;

  private final Provider<ReadFileUseCase> readFileUseCaseProvider;

  /**
   * Unlike the other factories here, the SavedStateHandle provider comes last, matching its
   * position in the view model constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProvideKeyAirgapViewModel_Factory(
      Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider, Provider<ReadFileUseCase> readFileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.checkExternalKeyUseCaseProvider = checkExternalKeyUseCaseProvider;
    this.getKeySourceProvider = getKeySourceProvider;
    this.readFileUseCaseProvider = readFileUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProvideKeyAirgapViewModel get() {
    // The argument order must track the constructor: use cases first, then the saved state handle.
    // All four types differ, so reordering the constructor without updating this call breaks the
    // build instead of miswiring.
    return newInstance(checkExternalKeyUseCaseProvider.get(), getKeySourceProvider.get(), readFileUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ProvideKeyAirgapViewModel_Factory create(
      javax.inject.Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      javax.inject.Provider<GetKeySource> getKeySourceProvider,
      javax.inject.Provider<ReadFileUseCase> readFileUseCaseProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Wrapping keeps a single provider type in the fields, and the argument order is the same as
    // the constructor's.
    return new ProvideKeyAirgapViewModel_Factory(Providers.asDaggerProvider(checkExternalKeyUseCaseProvider), Providers.asDaggerProvider(getKeySourceProvider), Providers.asDaggerProvider(readFileUseCaseProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static ProvideKeyAirgapViewModel_Factory create(
      Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider, Provider<ReadFileUseCase> readFileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProvideKeyAirgapViewModel_Factory(checkExternalKeyUseCaseProvider, getKeySourceProvider, readFileUseCaseProvider, savedStateHandleProvider);
  }

  public static ProvideKeyAirgapViewModel newInstance(
      CheckExternalKeyUseCase checkExternalKeyUseCase, GetKeySource getKeySource,
      ReadFileUseCase readFileUseCase, SavedStateHandle savedStateHandle) {
    // This static entry point lets code with already resolved dependencies construct the view
    // model without a factory.
    return new ProvideKeyAirgapViewModel(checkExternalKeyUseCase, getKeySource, readFileUseCase, savedStateHandle);
  }
}
