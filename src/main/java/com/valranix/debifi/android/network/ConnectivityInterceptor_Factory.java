/*
 * Assembles ConnectivityInterceptor objects from a NetworkMonitor, a ConnectivityMonitor and a
 * CoroutineScope supplied as the application scope. Construction is deferred: the factory keeps
 * only providers, and get() resolves all three at call time before delegating to newInstance. Both
 * create overloads end in the same constructor. They differ only in whether the providers must
 * first be adapted with Providers.asDaggerProvider.
 */
package com.valranix.debifi.android.network;

import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor;
import com.valranix.debifi.android.utils.network.monitor.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectivityInterceptor_Factory implements Factory<ConnectivityInterceptor> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  /**
   * Provides the kotlinx CoroutineScope that is passed to the interceptor as its appScope
   * argument.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  public ConnectivityInterceptor_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    // Resolves the two monitors before the scope, following Java's left-to-right argument
    // evaluation. A failure in any provider aborts construction.
    return newInstance(networkMonitorProvider.get(), connectivityMonitorProvider.get(), appScopeProvider.get());
  }

  public static ConnectivityInterceptor_Factory create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider,
      javax.inject.Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityInterceptor_Factory(Providers.asDaggerProvider(networkMonitorProvider), Providers.asDaggerProvider(connectivityMonitorProvider), Providers.asDaggerProvider(appScopeProvider));
  }

  public static ConnectivityInterceptor_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityInterceptor_Factory(networkMonitorProvider, connectivityMonitorProvider, appScopeProvider);
  }

  /**
   * Static entry point that bypasses the providers, for use when all three dependencies are
   * already in hand.
   */
  public static ConnectivityInterceptor newInstance(NetworkMonitor networkMonitor,
      ConnectivityMonitor connectivityMonitor, CoroutineScope appScope) {
    return new ConnectivityInterceptor(networkMonitor, connectivityMonitor, appScope);
  }
}
