/*
 * Builds ProvideKeyConfirmViewModel objects for Dagger from six dependency providers. The
 * constructor stores the providers. get() asks each provider for a value in field order and passes
 * the values to newInstance, which calls the view model constructor. Nothing is cached, so every
 * get() call returns a new view model. The two create overloads differ only in the provider type
 * they accept: javax.inject providers are adapted with Providers.asDaggerProvider, while
 * dagger.internal providers are stored as given.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.CreateNewKeySource;
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKey;
import com.valranix.debifi.android.feature.action.useCase.ProvideMnemonicPublicKey;
import com.valranix.debifi.android.feature.action.useCase.UpdateKeySources;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProvideKeyConfirmViewModel_Factory implements Factory<ProvideKeyConfirmViewModel> {
  /**
   * Providers are kept instead of resolved values, so each lookup is deferred to get(), and every
   * view model receives whatever each provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreateNewKeySource> createNewKeySourceProvider;

  private final Provider<ProvideExternalPublicKey> provideExternalPublicKeyProvider;

  private final Provider<ProvideMnemonicPublicKey> provideMnemonicPublicKeyProvider;

  private final Provider<UpdateContractUseCase> updateContractUseCaseProvider;

  private final Provider<UpdateKeySources> updateKeySourcesProvider;

  public ProvideKeyConfirmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateNewKeySource> createNewKeySourceProvider,
      Provider<ProvideExternalPublicKey> provideExternalPublicKeyProvider,
      Provider<ProvideMnemonicPublicKey> provideMnemonicPublicKeyProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<UpdateKeySources> updateKeySourcesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createNewKeySourceProvider = createNewKeySourceProvider;
    this.provideExternalPublicKeyProvider = provideExternalPublicKeyProvider;
    this.provideMnemonicPublicKeyProvider = provideMnemonicPublicKeyProvider;
    this.updateContractUseCaseProvider = updateContractUseCaseProvider;
    this.updateKeySourcesProvider = updateKeySourcesProvider;
  }

  @Override
  public ProvideKeyConfirmViewModel get() {
    // The arguments follow the view model constructor's parameter order. The six types are all
    // distinct, so a misordered argument fails to compile rather than silently swapping two
    // dependencies.
    return newInstance(savedStateHandleProvider.get(), createNewKeySourceProvider.get(), provideExternalPublicKeyProvider.get(), provideMnemonicPublicKeyProvider.get(), updateContractUseCaseProvider.get(), updateKeySourcesProvider.get());
  }

  public static ProvideKeyConfirmViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CreateNewKeySource> createNewKeySourceProvider,
      javax.inject.Provider<ProvideExternalPublicKey> provideExternalPublicKeyProvider,
      javax.inject.Provider<ProvideMnemonicPublicKey> provideMnemonicPublicKeyProvider,
      javax.inject.Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      javax.inject.Provider<UpdateKeySources> updateKeySourcesProvider) {
    // Each javax.inject provider is wrapped so the factory holds only dagger.internal providers,
    // in the same order as the constructor parameters.
    return new ProvideKeyConfirmViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(createNewKeySourceProvider), Providers.asDaggerProvider(provideExternalPublicKeyProvider), Providers.asDaggerProvider(provideMnemonicPublicKeyProvider), Providers.asDaggerProvider(updateContractUseCaseProvider), Providers.asDaggerProvider(updateKeySourcesProvider));
  }

  public static ProvideKeyConfirmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateNewKeySource> createNewKeySourceProvider,
      Provider<ProvideExternalPublicKey> provideExternalPublicKeyProvider,
      Provider<ProvideMnemonicPublicKey> provideMnemonicPublicKeyProvider,
      Provider<UpdateContractUseCase> updateContractUseCaseProvider,
      Provider<UpdateKeySources> updateKeySourcesProvider) {
    // No adaptation is needed here, because the arguments already have the field types.
    return new ProvideKeyConfirmViewModel_Factory(savedStateHandleProvider, createNewKeySourceProvider, provideExternalPublicKeyProvider, provideMnemonicPublicKeyProvider, updateContractUseCaseProvider, updateKeySourcesProvider);
  }

  public static ProvideKeyConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateNewKeySource createNewKeySource, ProvideExternalPublicKey provideExternalPublicKey,
      ProvideMnemonicPublicKey provideMnemonicPublicKey, UpdateContractUseCase updateContractUseCase,
      UpdateKeySources updateKeySources) {
    // Callers that already hold resolved dependencies can build the view model through this static
    // method without creating a factory instance.
    return new ProvideKeyConfirmViewModel(savedStateHandle, createNewKeySource, provideExternalPublicKey, provideMnemonicPublicKey, updateContractUseCase, updateKeySources);
  }
}
