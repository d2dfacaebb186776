/*
 * Builds ImportPsbtNfcViewModel for Dagger from two stored providers, one for an NfcRepository and
 * one for a CoroutineScope. get() reads a value from each and passes them to newInstance, which
 * only calls the constructor. The create overloads accept either javax.inject or Dagger providers,
 * and the javax ones are wrapped by Providers.asDaggerProvider so the fields always hold Dagger
 * providers.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp;

import com.valranix.debifi.android.nfc.NfcRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ImportPsbtNfcViewModel_Factory implements Factory<ImportPsbtNfcViewModel> {
  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public ImportPsbtNfcViewModel_Factory(Provider<NfcRepository> nfcRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ImportPsbtNfcViewModel get() {
    // Both providers are called on every get(), repository first and then scope; whether they
    // return shared or new objects depends on their bindings.
    return newInstance(nfcRepositoryProvider.get(), appScopeProvider.get());
  }

  public static ImportPsbtNfcViewModel_Factory create(
      javax.inject.Provider<NfcRepository> nfcRepositoryProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new ImportPsbtNfcViewModel_Factory(Providers.asDaggerProvider(nfcRepositoryProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static ImportPsbtNfcViewModel_Factory create(
      Provider<NfcRepository> nfcRepositoryProvider, Provider<CoroutineScope> appScopeProvider) {
    return new ImportPsbtNfcViewModel_Factory(nfcRepositoryProvider, appScopeProvider);
  }

  public static ImportPsbtNfcViewModel newInstance(NfcRepository nfcRepository,
      CoroutineScope appScope) {
    return new ImportPsbtNfcViewModel(nfcRepository, appScope);
  }
}
