package com.valranix.debifi.android.feature.action

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.di.DatabaseModule_ProvideAndroidDriverFactory
import com.valranix.debifi.android.di.DatabaseModule_ProvideSQLDelightDatabaseFactory
import com.valranix.debifi.android.feature.action.ui.action.ActionRoute
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel
import com.valranix.debifi.android.feature.action.useCase.CreateNewKeySource
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.action.useCase.GetKeySources
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKey
import com.valranix.debifi.android.feature.action.useCase.ProvideMnemonicPublicKey
import com.valranix.debifi.android.feature.action.useCase.SignTransaction
import com.valranix.debifi.android.feature.action.useCase.UpdateKeySources
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase
import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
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
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.backend.Pki
import stubs.backend.StandInBackend

/**
 * The contract action jobs through their view models, on a device linked to the stand-in backend
 * (reached through the app's own server-URL setting) the way onboarding links it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActionJobsTest {
    private lateinit var saved: SavedDataRepository
    private lateinit var security: SecurityRepository
    private lateinit var contractRepository: ContractRepository
    private lateinit var contracts: ContractsRepository
    private lateinit var keySources: KeySourcesRepository

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FakeAndroidKeyStore.install()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        saved = SavedDataRepository(DataStoreModule.providePreferencesDataStore(app), DataStoreModule.provideEncryptedPreferences(app))
        val api = ApiClientManager(
            saved,
            ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(app), ConnectivityMonitor(), scope),
            UserArgentInterceptor(saved, scope),
        )
        security = SecurityRepository(saved, UserRepository(api, saved), api, scope)
        val db = DatabaseModule_ProvideSQLDelightDatabaseFactory.provideSQLDelightDatabase(
            DatabaseModule_ProvideAndroidDriverFactory.provideAndroidDriver(app),
        )
        contractRepository = ContractRepository(api, saved, db, ContractDbToDomainMapper(), Dispatchers.Default, scope)
        contracts = ContractsRepository(api, saved, contractRepository)
        keySources = KeySourcesRepository(api, saved, scope)
        runBlocking { saved.saveUrlSettings(backend.url, false) }
    }

    @Test
    fun providingTheSeedsEscrowKeySendsTheKeyItGivesAndTheContractMovesOn() {
        link("key@example.com")
        val vm = ProvideKeyConfirmViewModel(
            SavedStateHandle(mapOf("contractId" to "C1001", "keyId" to mnemonicSource().id, "keyType" to KeySource.Type.Mnemonic)),
            CreateNewKeySource(keySources), ProvideExternalPublicKey(contracts, GetKeySource(keySources)),
            ProvideMnemonicPublicKey(contracts, GetKeySource(keySources)), UpdateContractUseCase(contractRepository), UpdateKeySources(keySources),
        )
        vm.handleValidPin()
        await { vm.uiState.value.keyState == ProvideKeyConfirmViewModel.UiState.KeyState.Success }

        assertEquals(CryptoService.derivePublicKeyForEscrow(saved.masterKey, 0, "mainnet").pubKeyHex, backend.lastEscrowKey()!!.publicKey)
        assertEquals(ContractState.SignRequired, runBlocking { contractRepository.getContract("C1001") }!!.state)
    }

    @Test
    fun signingAFeeReleaseWithTheSeedIsAcceptedAfterAWrongTotpIsRefused() {
        val email = link("fee@example.com")
        runBlocking { ProvideMnemonicPublicKey(contracts, GetKeySource(keySources)).invoke("C1001", mnemonicSource().id) }
        val vm = SignKeyConfirmViewModel(
            SavedStateHandle(mapOf(
                "contractId" to "C1004", "keyId" to mnemonicSource().id, "keyType" to KeySource.Type.Mnemonic,
                "signType" to SignType.OriginationFee,
            )),
            SignTransaction(contracts), UpdateContractUseCase(contractRepository),
        )
        vm.handleValidPin()
        vm.handleTotpInput(if (backend.totp(email) == "000000") "111111" else "000000")
        await { vm.uiState.value.signState == SignKeyConfirmViewModel.UiState.SignState.Error.TotpError.InvalidTotp }
        assertEquals(emptyList<String>(), backend.broadcastTransactions())

        vm.handleTotpInput(backend.totp(email)!!)
        await { vm.uiState.value.signState == SignKeyConfirmViewModel.UiState.SignState.Success }
        assertEquals(1, backend.broadcastTransactions().size)
    }

    @Test
    fun kycLinkSubmitSendsTheTypedLink() {
        val email = link("kyc@example.com")
        val vm = ActionViewModel(
            GetContractUseCase(contractRepository), GetContractDetailsUseCase(contractRepository), contracts,
            UpdateContractUseCase(contractRepository), SavedStateHandle(mapOf("contractId" to "C1013")), saved,
        )
        await { vm.uiState.value.action == ContractAction.ProvideKycLink }
        val link = "https://verify.example/applicant/42"
        vm.updateKycLink(link)
        // As ActionRoute's onAction does for ProvideKycLink.
        vm.provideKycLink(ActionRoute("C1013").contractId, vm.uiState.value.kycLink)
        await { vm.uiState.value.navigateToContractDetails }

        assertEquals(JsonPrimitive(link), backend.contract(email, "C1013")!!["identity_verification_url"])
    }

    /** Signs [email] up, sets its 2FA and seed and links this device, as onboarding does; then syncs its contracts. */
    private fun link(email: String): String = runBlocking {
        RequestOtpForLogin(security).invoke(email)
        ActivateSession(security).invoke(email, backend.lastEmailedCode(email)!!)
        RequestTotpSecret(security).invoke()
        VerifyTotpCode(security).invoke(backend.totp(email)!!)
        SaveMasterSeedAndKey(saved).invoke(CreateMnemonic(saved).invoke())
        CreateAndSaveCertificate(security, saved).invoke(backend.totp(email)!!)
        contractRepository.sync()
        email
    }

    private fun mnemonicSource() = runBlocking { GetKeySources(keySources).invoke() }.first { it.type == KeySource.Type.Mnemonic }

    /** Runs the main looper (where view models resume) until [condition] holds, for up to 20 s. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", Pki.TRUST_STORE_PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            backend = StandInBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
