/*
 * Fills five dependency fields on an already created MainActivity instead of constructing it. The
 * constructor, reached through either create overload, stores providers for the network monitor,
 * connectivity monitor, saved-data repository, NFC repository and domain repository. injectMembers
 * takes one value from each provider and routes it through a matching static inject method, which
 * assigns the activity field directly. Those fields therefore cannot be private.
 */
package com.valranix.debifi.android;

import com.valranix.debifi.android.nfc.NfcRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.domain.DomainRepository;
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor;
import com.valranix.debifi.android.utils.network.monitor.NetworkMonitor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<NfcRepository> nfcRepositoryProvider;

  private final Provider<DomainRepository> domainRepositoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<DomainRepository> domainRepositoryProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.domainRepositoryProvider = domainRepositoryProvider;
  }

  /**
   * Stores dagger.internal providers as given and returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<NfcRepository> nfcRepositoryProvider,
      Provider<DomainRepository> domainRepositoryProvider) {
    return new MainActivity_MembersInjector(networkMonitorProvider, connectivityMonitorProvider, savedDataRepositoryProvider, nfcRepositoryProvider, domainRepositoryProvider);
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<NfcRepository> nfcRepositoryProvider,
      javax.inject.Provider<DomainRepository> domainRepositoryProvider) {
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(networkMonitorProvider), Providers.asDaggerProvider(connectivityMonitorProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(nfcRepositoryProvider), Providers.asDaggerProvider(domainRepositoryProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order, with one provider call per field. If a provider throws, the
    // fields before it are already assigned while the later ones keep their old values, leaving
    // the activity partly injected.
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    injectSavedDataRepository(instance, savedDataRepositoryProvider.get());
    injectNfcRepository(instance, nfcRepositoryProvider.get());
    injectDomainRepository(instance, domainRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a NetworkMonitor can set the field without any
   * provider. It overwrites whatever value the field held before, as each of the other inject
   * methods does.
   */
  public static void injectNetworkMonitor(MainActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectConnectivityMonitor(MainActivity instance,
      ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectSavedDataRepository(MainActivity instance,
      SavedDataRepository savedDataRepository) {
    instance.savedDataRepository = savedDataRepository;
  }

  public static void injectNfcRepository(MainActivity instance, NfcRepository nfcRepository) {
    instance.nfcRepository = nfcRepository;
  }

  public static void injectDomainRepository(MainActivity instance,
      DomainRepository domainRepository) {
    instance.domainRepository = domainRepository;
  }
}
