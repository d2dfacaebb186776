package com.valranix.debifi.android.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.di.DatabaseModule
import com.valranix.debifi.android.di.ScopesModule
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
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
    val contracts = ContractsRepository(api, saved, ContractRepository(api, saved, database, ContractDbToDomainMapper(), Dispatchers.IO, appScope))

    /** Points the app at the stand-in through its own setting. */
    fun useStandIn() = runBlocking { saved.saveUrlSettings(backend.url, false) }

    private fun trustStandIn() {
        System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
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
