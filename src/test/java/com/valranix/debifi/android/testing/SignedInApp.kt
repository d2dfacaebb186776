/*
 * Builds the app's data layer from its own DI modules, starts a test backend, and signs a user in
 * through the onboarding use cases. The init runs in a fixed order: TLS trust settings, then the
 * backend, the keystore fake, saved data and API clients, then sign-in. Sign-in follows the
 * onboarding order, each step using the previous one's result: request an email code, activate
 * with it, request a TOTP secret and confirm it, create and save a seed, create a client
 * certificate. Callers must call stop to shut the backend down.
 */
package com.valranix.debifi.android.testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.Database
import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.di.DatabaseModule
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import stubs.backend.Pki
import stubs.backend.StandInBackend

/**
 * Test helper: the app's data layer built the way its DI graph builds it, pointed at an in-process
 * stand-in backend through the app's server-URL setting, and signed in as a linked device through
 * the app's own onboarding use cases (email code, TOTP 2FA, seed, client certificate).
 */
class SignedInApp(val email: String = "user@example.com") {
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * SupervisorJob, so one failing coroutine on this scope does not cancel the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val backend: StandInBackend
    val savedData: SavedDataRepository
    val apiClientManager: ApiClientManager
    val db: Database = DatabaseModule.provideSQLDelightDatabase(DatabaseModule.provideAndroidDriver(context))

    init {
        // These JSSE properties make the JVM's default trust store the file written by
        // StandInBackend, so its TLS certificate is accepted. The JVM reads them once, when the
        // default SSL context is first built, so they are set before anything opens a connection.
        System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
        System.setProperty("javax.net.ssl.trustStorePassword", Pki.TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        backend = StandInBackend.start()
        // Installed before the encrypted preferences are built.
        FakeAndroidKeyStore.install()
        savedData = SavedDataRepository(
            DataStoreModule.providePreferencesDataStore(context), DataStoreModule.provideEncryptedPreferences(context)
        )
        val connectivity = ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(context), ConnectivityMonitor(), scope)
        // Takes the same saved data and scope as the rest of the graph, so its clients use the
        // server URL saved below.
        apiClientManager = ApiClientManager(savedData, connectivity, UserArgentInterceptor(savedData, scope))
        val security = SecurityRepository(savedData, UserRepository(apiClientManager, savedData), apiClientManager, scope)
        runBlocking {
            // Saved before any request, so every client targets the test backend.
            savedData.saveUrlSettings(backend.url, false)
            RequestOtpForLogin(security)(email)
            // Activates the session with the code the backend just recorded as mailed.
            ActivateSession(security)(email, backend.lastEmailedCode(email)!!)
            RequestTotpSecret(security)()
            // throwIfError fails the construction if the backend refuses the TOTP.
            security.confirmTotp(backend.totp(email)!!).throwIfError()
            // The new mnemonic is saved as master seed and key.
            SaveMasterSeedAndKey(savedData)(CreateMnemonic(savedData)())
            // The certificate step needs a current TOTP of its own.
            CreateAndSaveCertificate(security, savedData)(backend.totp(email)!!)
        }
    }

    fun stop() {
        // Stops only the backend.
        backend.stop()
    }
}
