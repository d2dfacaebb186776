package com.valranix.debifi.android.feature.action

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.valranix.debifi.CryptoService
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
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.testing.SignedInApp
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contract action jobs through their view models, on a device signed in and linked to the
 * stand-in backend the way onboarding links it.
 */
@RunWith(RobolectricTestRunner::class)
class ActionJobsTest {
    private lateinit var app: SignedInApp
    private lateinit var contractRepository: ContractRepository
    private lateinit var contracts: ContractsRepository
    private lateinit var keySources: KeySourcesRepository

    @Before
    fun syncContracts() = runBlocking {
        app = SignedInApp()
        contractRepository = ContractRepository(
            app.apiClientManager, app.savedData, app.db, ContractDbToDomainMapper(), Dispatchers.IO, app.scope
        )
        contracts = ContractsRepository(app.apiClientManager, app.savedData, contractRepository)
        keySources = KeySourcesRepository(app.apiClientManager, app.savedData, app.scope)
        contractRepository.sync()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun providingTheSeedsEscrowKeySendsTheKeyItGivesAndTheContractMovesOn() {
        val vm = ProvideKeyConfirmViewModel(
            SavedStateHandle(mapOf("contractId" to "C1001", "keyId" to mnemonicSource().id, "keyType" to KeySource.Type.Mnemonic)),
            CreateNewKeySource(keySources), ProvideExternalPublicKey(contracts, GetKeySource(keySources)),
            ProvideMnemonicPublicKey(contracts, GetKeySource(keySources)), UpdateContractUseCase(contractRepository), UpdateKeySources(keySources),
        )
        vm.handleValidPin()
        await { vm.uiState.value.keyState == ProvideKeyConfirmViewModel.UiState.KeyState.Success }

        assertEquals(CryptoService.derivePublicKeyForEscrow(app.savedData.masterKey, 0, "mainnet").pubKeyHex, app.backend.lastEscrowKey()!!.publicKey)
        assertEquals(ContractState.SignRequired, runBlocking { contractRepository.getContract("C1001") }!!.state)
    }

    @Test
    fun signingAFeeReleaseWithTheSeedIsAcceptedAfterAWrongTotpIsRefused() {
        runBlocking { ProvideMnemonicPublicKey(contracts, GetKeySource(keySources)).invoke("C1001", mnemonicSource().id) }
        val vm = SignKeyConfirmViewModel(
            SavedStateHandle(mapOf(
                "contractId" to "C1004", "keyId" to mnemonicSource().id, "keyType" to KeySource.Type.Mnemonic,
                "signType" to SignType.OriginationFee,
            )),
            SignTransaction(contracts), UpdateContractUseCase(contractRepository),
        )
        vm.handleValidPin()
        vm.handleTotpInput(if (app.backend.totp(app.email) == "000000") "111111" else "000000")
        await { vm.uiState.value.signState == SignKeyConfirmViewModel.UiState.SignState.Error.TotpError.InvalidTotp }
        assertEquals(emptyList<String>(), app.backend.broadcastTransactions())

        vm.handleTotpInput(app.backend.totp(app.email)!!)
        await { vm.uiState.value.signState == SignKeyConfirmViewModel.UiState.SignState.Success }
        assertEquals(1, app.backend.broadcastTransactions().size)
    }

    @Test
    fun kycLinkSubmitSendsTheTypedLink() {
        val vm = ActionViewModel(
            GetContractUseCase(contractRepository), GetContractDetailsUseCase(contractRepository), contracts,
            UpdateContractUseCase(contractRepository), SavedStateHandle(mapOf("contractId" to "C1013")), app.savedData,
        )
        await { vm.uiState.value.action == ContractAction.ProvideKycLink }
        val link = "https://verify.example/applicant/42"
        vm.updateKycLink(link)
        // As ActionRoute's onAction does for ProvideKycLink.
        vm.provideKycLink(ActionRoute("C1013").contractId, vm.uiState.value.kycLink)
        await { vm.uiState.value.navigateToContractDetails }

        assertEquals(JsonPrimitive(link), app.backend.contract(app.email, "C1013")!!["identity_verification_url"])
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
}
