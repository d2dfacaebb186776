/*
 * Turns ConnectivityManager callbacks into a Flow of online/offline values. Each collector
 * registers its own callback and unregisters it when collection ends. conflate keeps only the
 * newest value for a slow collector.
 */
package com.valranix.debifi.android.utils.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Emits the current state first, then each change that ConnectivityManager reports.
 */
class ConnectivityManagerNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) : NetworkMonitor {

    override fun isOnline(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Tracks every network that has internet capability, so losing one network reports offline
        // only when none are left. For example, with Wi-Fi and cellular both up, losing Wi-Fi
        // still sends true.
        val networks = mutableSetOf<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networks += network
                trySend(true)
            }

            override fun onLost(network: Network) {
                networks -= network
                trySend(networks.isNotEmpty())
            }
        }
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registering before sending the current state means a change in between is still
        // reported.
        connectivityManager.registerNetworkCallback(request, callback)
        // The first value comes from whether any active network exists right now.
        trySend(connectivityManager.activeNetwork != null)
        // Keeps the flow open until the collector cancels, then removes the callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.conflate()
}
