package com.valranix.debifi.android.utils.network.monitor

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Server reachability and the server's demand for a newer app, as the network layer last saw
 * them.
 */
@Singleton
class ConnectivityMonitor @Inject constructor() {
    private val connected = MutableStateFlow(true)
    private val upgradeRequired = MutableStateFlow(false)

    fun isConnected(): MutableStateFlow<Boolean> = connected

    fun isUpgradeRequired(): MutableStateFlow<Boolean> = upgradeRequired
}
