package com.valranix.debifi.android.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule_ProvideEncryptedPreferencesFactory
import com.valranix.debifi.android.di.DataStoreModule_ProvidePreferencesDataStoreFactory
import com.valranix.debifi.android.di.DatabaseModule_ProvideAndroidDriverFactory
import com.valranix.debifi.android.di.DatabaseModule_ProvideSQLDelightDatabaseFactory
import com.valranix.debifi.android.di.DispatchersModule_ProvideDefaultDispatcherFactory
import com.valranix.debifi.android.di.ScopesModule_ProvideAppScopeFactory
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import java.util.UUID
import kotlinx.coroutines.runBlocking
import stubs.backend.StandInBackend

/**
 * The data layer wired as DaggerDebifiApplication_HiltComponents_SingletonC wires it, pointed at
 * the stand-in backend through the app's own server URL setting.
 */
class DataLayer {
    val context: Context = ApplicationProvider.getApplicationContext()
    val url = backend.url
    val saved = SavedDataRepository(
        DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context),
        FakeAndroidKeyStore.install().let { DataStoreModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(context) },
    )

    init {
        runBlocking { saved.saveUrlSettings(url, false) }
    }

    val dispatcher = DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher()
    val appScope = ScopesModule_ProvideAppScopeFactory.provideAppScope(dispatcher)
    val database = DatabaseModule_ProvideSQLDelightDatabaseFactory.provideSQLDelightDatabase(
        DatabaseModule_ProvideAndroidDriverFactory.provideAndroidDriver(context)
    )
    val api = ApiClientManager(
        saved,
        ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(context), ConnectivityMonitor(), appScope),
        UserArgentInterceptor(saved, appScope),
    )
    val security = SecurityRepository(saved, UserRepository(api, saved), api, appScope)
    val contracts = ContractRepository(api, saved, database, ContractDbToDomainMapper(), dispatcher, appScope)
    val email = "user-${UUID.randomUUID()}@example.com"

    /** Signs up [email] the way onboarding does: emailed code, session, 2FA, seed and certificate. */
    suspend fun linkedAccount() = apply {
        RequestOtpForLogin(security)(email)
        ActivateSession(security)(email, backend.lastEmailedCode(email)!!)
        RequestTotpSecret(security)()
        VerifyTotpCode(security)(backend.totp(email)!!)
        SaveMasterSeedAndKey(saved)(CreateMnemonic(saved)())
        CreateAndSaveCertificate(security, saved)(backend.totp(email)!!)
    }

    companion object {
        val backend: StandInBackend by lazy {
            System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            StandInBackend.start()
        }
    }
}
