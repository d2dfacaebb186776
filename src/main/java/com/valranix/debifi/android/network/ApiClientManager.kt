/*
 * Caches at most one plain and one secured Retrofit service, each stored with the key it was built
 * for. Both services sit on one base OkHttpClient that carries the connectivity and user-agent
 * interceptors. Each getter reads the current saved URL, returns the cached service when the key
 * still matches, and otherwise builds and caches a new one. Both getters are synchronized on this
 * instance, so concurrent callers never build the same service twice or see a half-updated cache.
 */
package com.valranix.debifi.android.network

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.repository.SavedDataRepository
import java.security.KeyStore
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services for the server URL saved in settings, and builds them again when
 * that URL (or, for the secured host, the client certificate) changes.
 */
@Singleton
class ApiClientManager @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    connectivityInterceptor: ConnectivityInterceptor,
    userArgentInterceptor: UserArgentInterceptor,
) {
    /**
     * Shared by both services; the secured client is derived from it, so both get the same
     * interceptors.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(userArgentInterceptor)
        .build()

    private var plain: Pair<String, ApiService>? = null
    private var secured: Pair<String, SecureApiService>? = null

    @Synchronized
    fun apiService(): ApiService {
        // Blocks the calling thread until the repository's URL flow yields its first value.
        val baseUrl = runBlocking { savedDataRepository.serverUrl.first() }
        // The cache hits only when the saved URL is unchanged; any change rebuilds the service for
        // the new URL.
        plain?.let { (url, service) -> if (url == baseUrl) return service }
        return retrofit(baseUrl, client).create(ApiService::class.java).also { plain = baseUrl to it }
    }

    /**
     * The secured host knows the device by the client certificate it issued, presented in the TLS
     * handshake; the server's own certificate is checked against the system's trusted CAs.
     */
    @Synchronized
    fun getSecuredService(): SecureApiService {
        val baseUrl = runBlocking { savedDataRepository.serverUrlSecured.first() }
        val certificate = savedDataRepository.getCertificate()
        // The key is the URL with the certificate text appended, so a renewed certificate at the
        // same URL also forces a new TLS setup.
        secured?.let { (key, service) -> if (key == baseUrl + certificate) return service }
        // Packs the stored certificate and its private key into a PKCS#12 bundle for the key
        // store.
        val bundle = CryptoService.pkcs12(certificate, savedDataRepository.getPrivateKeyForCertificatePem())
        // Loaded with an empty password; the same empty array then unlocks the key for the key
        // manager below.
        val keyStore = KeyStore.getInstance("PKCS12").apply { load(bundle.inputStream(), CharArray(0)) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, CharArray(0)) }.keyManagers
        // Passing a null KeyStore makes the factory use the platform's default trusted CAs.
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.first() as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS").apply { init(keyManagers, arrayOf(trustManager), null) }
        // newBuilder keeps the base client's interceptors and swaps in only the TLS socket factory
        // that presents the client certificate.
        val securedClient = client.newBuilder().sslSocketFactory(sslContext.socketFactory, trustManager).build()
        return retrofit(baseUrl, securedClient).create(SecureApiService::class.java)
            .also { secured = baseUrl + certificate to it }
    }

    /**
     * The Gson converter decodes response bodies into the service methods' return types.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
