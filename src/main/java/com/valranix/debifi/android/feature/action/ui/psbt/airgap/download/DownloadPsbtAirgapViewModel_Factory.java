/*
 * Builds DownloadPsbtAirgapViewModel instances from three providers held since construction. get()
 * resolves the repository, the Android Context and the SavedStateHandle on every call and passes
 * them in that order to newInstance. The create overloads accept javax.inject or dagger providers
 * and adapt the former through Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.valranix.debifi.android.repository.ContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DownloadPsbtAirgapViewModel_Factory implements Factory<DownloadPsbtAirgapViewModel> {
  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DownloadPsbtAirgapViewModel_Factory(
      Provider<ContractsRepository> contractsRepositoryProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DownloadPsbtAirgapViewModel get() {
    // Each call queries the providers afresh, so the Context received is whatever its binding
    // yields at that moment. The three argument types differ, so a reordering would fail to
    // compile.
    return newInstance(contractsRepositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static DownloadPsbtAirgapViewModel_Factory create(
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Adapts each javax.inject provider so only dagger Provider fields are stored.
    return new DownloadPsbtAirgapViewModel_Factory(Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static DownloadPsbtAirgapViewModel_Factory create(
      Provider<ContractsRepository> contractsRepositoryProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DownloadPsbtAirgapViewModel_Factory(contractsRepositoryProvider, contextProvider, savedStateHandleProvider);
  }

  public static DownloadPsbtAirgapViewModel newInstance(ContractsRepository contractsRepository,
      Context context, SavedStateHandle savedStateHandle) {
    // Constructs the ViewModel directly from resolved values; get() routes through here.
    return new DownloadPsbtAirgapViewModel(contractsRepository, context, savedStateHandle);
  }
}
