/*
 * Binds NetworkMonitor to ConnectivityManagerNetworkMonitor, so injecting the interface yields
 * that class.
 */
package com.valranix.debifi.android.di

import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.NetworkMonitor
import dagger.Binds
import dagger.Module

@Module
abstract class NetworkMonitorModule {

  /**
   * Unscoped, so each request may get a new monitor instance.
   */
  @Binds
  internal abstract fun bindNetworkMonitor(
    networkMonitor: ConnectivityManagerNetworkMonitor
  ): NetworkMonitor
}
