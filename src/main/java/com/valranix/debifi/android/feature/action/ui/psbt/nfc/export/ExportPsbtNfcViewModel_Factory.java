/*
 * Builds ExportPsbtNfcViewModel instances. The constructor keeps four providers, and get()
 * resolves the contracts repository, the NFC repository, the SavedStateHandle and the coroutine
 * scope on each call, passing them in that order to newInstance. Both create overloads produce a
 * factory; the javax.inject one first adapts its providers through Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.nfc.NfcRepository;
import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ExportPsbtNfcViewModel_Factory implements Factory<ExportPsbtNfcViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public ExportPsbtNfcViewModel_Factory(Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> appScopeProvider) {
    // Stores providers only and defers resolution to get(), so a missing binding surfaces at
    // ViewModel creation.
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ExportPsbtNfcViewModel get() {
    // All four providers are asked again on each call, so whether repositories or the scope are
    // shared between ViewModels follows their bindings. The distinct parameter types make a
    // swapped argument a compile error.
    return newInstance(contractsRepositoryProvider.get(), nfcRepositoryProvider.get(), savedStateHandleProvider.get(), appScopeProvider.get());
  }

  public static ExportPsbtNfcViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<NfcRepository> nfcRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    // Wraps each javax.inject provider so the stored fields are dagger Providers.
    return new ExportPsbtNfcViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(nfcRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static ExportPsbtNfcViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineScope> appScopeProvider) {
    // Dagger providers pass straight through.
    return new ExportPsbtNfcViewModel_Factory(contractsRepositoryProvider, nfcRepositoryProvider, savedStateHandleProvider, appScopeProvider);
  }

  public static ExportPsbtNfcViewModel newInstance(ContractsRepository contractsRepository,
      NfcRepository nfcRepository, SavedStateHandle savedStateHandle, CoroutineScope appScope) {
    // Constructs the ViewModel from ready values with no provider lookup; get() delegates here.
    return new ExportPsbtNfcViewModel(contractsRepository, nfcRepository, savedStateHandle, appScope);
  }
}
