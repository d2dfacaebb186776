/*
 * Builds ProvideKeyNfcViewModel instances for the dependency graph. The constructor stores five
 * providers, and get() resolves each of them on every call and hands the values in a fixed order
 * to newInstance, which calls the ViewModel constructor. The two create overloads build a factory
 * from either javax.inject or dagger providers, adapting the former with
 * Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.feature.action.useCase.CheckExternalKeyUseCase;
import com.valranix.debifi.android.feature.action.useCase.GetKeySource;
import com.valranix.debifi.android.nfc.NfcRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ProvideKeyNfcViewModel_Factory implements Factory<ProvideKeyNfcViewModel> {
  private final Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider;

  private final Provider<GetKeySource> getKeySourceProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public ProvideKeyNfcViewModel_Factory(
      Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider, Provider<NfcRepository> nfcRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> appScopeProvider) {
    // Only stores the providers and resolves nothing here, so a dependency that cannot be supplied
    // fails when get() runs, not when the factory is built.
    this.checkExternalKeyUseCaseProvider = checkExternalKeyUseCaseProvider;
    this.getKeySourceProvider = getKeySourceProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ProvideKeyNfcViewModel get() {
    // Every call queries all five providers again, so whether two ViewModels share an
    // NfcRepository or scope depends on how those providers are bound. Each parameter type is
    // distinct, so swapping two arguments would not compile.
    return newInstance(checkExternalKeyUseCaseProvider.get(), getKeySourceProvider.get(), nfcRepositoryProvider.get(), savedStateHandleProvider.get(), appScopeProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the instance holds only
   * dagger Provider fields.
   */
  public static ProvideKeyNfcViewModel_Factory create(
      javax.inject.Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      javax.inject.Provider<GetKeySource> getKeySourceProvider,
      javax.inject.Provider<NfcRepository> nfcRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new ProvideKeyNfcViewModel_Factory(Providers.asDaggerProvider(checkExternalKeyUseCaseProvider), Providers.asDaggerProvider(getKeySourceProvider), Providers.asDaggerProvider(nfcRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  /**
   * Takes dagger providers as they are, with no wrapping.
   */
  public static ProvideKeyNfcViewModel_Factory create(
      Provider<CheckExternalKeyUseCase> checkExternalKeyUseCaseProvider,
      Provider<GetKeySource> getKeySourceProvider, Provider<NfcRepository> nfcRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ProvideKeyNfcViewModel_Factory(checkExternalKeyUseCaseProvider, getKeySourceProvider, nfcRepositoryProvider, savedStateHandleProvider, appScopeProvider);
  }

  /**
   * Builds the ViewModel from values already in hand and skips every provider; get() delegates
   * here.
   */
  public static ProvideKeyNfcViewModel newInstance(CheckExternalKeyUseCase checkExternalKeyUseCase,
      GetKeySource getKeySource, NfcRepository nfcRepository, SavedStateHandle savedStateHandle,
      CoroutineScope appScope) {
    return new ProvideKeyNfcViewModel(checkExternalKeyUseCase, getKeySource, nfcRepository, savedStateHandle, appScope);
  }
}
