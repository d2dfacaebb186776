/*
 * Replaces the User-Agent header on each outgoing OkHttp request with one built from fixed app and
 * OS constants plus a device id. The constructor launches a coroutine on the app scope to read the
 * id from saved data. Requests sent before that read finishes carry the field's initial value.
 */
package com.valranix.debifi.android.network

import android.os.Build
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class UserArgentInterceptor @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    private val appScope: CoroutineScope
) :Interceptor{

    /**
     * Volatile because the coroutine writes this field while OkHttp threads read it, and the write
     * must become visible to those threads.
     */
    @Volatile private var uuid : String = ""

    init {
        appScope.launch {
            uuid = savedDataRepository.getDeviceUuid()
        }
    }

    companion object {
        private const val APP_AGENT = "DebifiAndroidApp"
        private const val APP_VERSION = "0.8.1-prod-mainnet"
        private const val OS = "Android"
        private const val DISTRIBUTION = ""
        private val OS_VERSION: String = Build.VERSION.RELEASE
    }

    /**
     * Built on each request, so every request after the stored device id was read carries it,
     * even when an earlier one went out before.
     */
    private val userAgent: String get() =
        "$APP_AGENT/$APP_VERSION ($OS; $OS $OS_VERSION; $DISTRIBUTION) $uuid"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends, so the existing User-Agent is removed first, leaving exactly one on
        // the request.
        val requestWithUserAgent = originalRequest.newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
