package com.valranix.debifi.android.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.di.DatabaseModule
import com.valranix.debifi.android.di.ScopesModule
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/**
 * The app's singletons joined as its Dagger component joins them, and the stand-in backend the
 * app is pointed at through its own server-URL setting.
 */
class TabsTestGraph(dataFile: File? = null) {
    val backend = (if (dataFile == null) StandInBackend.start() else StandInBackend.start(dataFile = dataFile)).also { trustStandIn() }
    val context: Application = ApplicationProvider.getApplicationContext()
    val appScope = ScopesModule.provideAppScope(Dispatchers.Default)
    val saved = SavedDataRepository(
        DataStoreModule.providePreferencesDataStore(context),
        FakeAndroidKeyStore.install().let { DataStoreModule.provideEncryptedPreferences(context) },
    )
    val api = ApiClientManager(
        saved,
        ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(context), ConnectivityMonitor(), appScope),
        UserArgentInterceptor(saved, appScope),
    )
    val database = DatabaseModule.provideSQLDelightDatabase(DatabaseModule.provideAndroidDriver(context))
    val contractRepository = ContractRepository(api, saved, database, ContractDbToDomainMapper(), Dispatchers.IO, appScope)
    val contracts = ContractsRepository(api, saved, contractRepository)
    val notifications = NotificationRepository(api, saved, database, context, Dispatchers.IO)

    /** Points the app at the stand-in through its own setting. */
    fun useStandIn() = runBlocking { saved.saveUrlSettings(backend.url, false) }

    val security = SecurityRepository(saved, UserRepository(api, saved), api, appScope)

    /** Signs [email] in on the stand-in and links this device (2FA, seed, client certificate) through the app's use cases. */
    fun linkDevice(email: String) = runBlocking {
        useStandIn()
        security.registerOrLogin(email)
        security.activateSession(email, backend.lastEmailedCode(email)!!)
        security.createTotpSeed()
        SaveMasterSeedAndKey(saved)(CreateMnemonic(saved)())
        CreateAndSaveCertificate(security, saved)(backend.totp(email)!!)
    }

    /** Runs the main looper (where view models resume) until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    private fun trustStandIn() {
        System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
}
