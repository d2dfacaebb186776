package com.valranix.debifi.android.utils.network.monitor

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether the device has a network connection.
 */
interface NetworkMonitor {
    fun isOnline(): Flow<Boolean>
}
