/*
 * Wraps every OkHttp call to report reachability to a shared ConnectivityMonitor and to flag HTTP
 * 426 responses as an upgrade requirement. It also rejects requests immediately while a
 * NetworkMonitor flow reports the device as offline.
 */
package com.valranix.debifi.android.network

import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import com.valranix.debifi.android.utils.network.monitor.NetworkMonitor
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ConnectivityInterceptor @Inject constructor(
    networkMonitor: NetworkMonitor,
    private val connectivityMonitor: ConnectivityMonitor,
    private val appScope: CoroutineScope,
) : Interceptor {

    /**
     * Collected eagerly into a StateFlow starting at true, so requests pass through until the
     * monitor first reports offline.
     */
    private val isOnline: StateFlow<Boolean> = networkMonitor.isOnline()
        .stateIn(appScope, SharingStarted.Eagerly, initialValue = true)

    override fun intercept(chain: Interceptor.Chain): Response {
        // Fail fast without touching the network when the device reports being offline
        if (!isOnline.value) {
            // Thrown before the try block, so connectivityMonitor is not updated; callers see this
            // as an ordinary timeout.
            throw SocketTimeoutException("offline")
        }
        return try {
            val response = chain.proceed(chain.request())
            // The 426 response is still returned to the caller and still counts as connected.
            if (response.code == 426) {
                connectivityMonitor.isUpgradeRequired().tryEmit(true)

            }
            connectivityMonitor.isConnected().tryEmit(true)
            response
        } catch (e: Exception) {
            // Only these four exception types mark the link as down; any other exception emits
            // true.
            val disconnected = e is ConnectException
                    || e is SocketTimeoutException
                    || e is UnknownHostException
                    || e is SSLPeerUnverifiedException
            connectivityMonitor.isConnected().tryEmit(!disconnected)
            // Rethrows the original exception, so callers still see it after the status is
            // recorded.
            throw e
        }
    }
}
