/*
 * Syncs the contracts held by the test backend into the app database through ContractRepository
 * before each test, then checks how they map to states, actions and list order. One test compares
 * each contract's state and first action against a table, one confirms a partial repayment through
 * ContractsRepository and refreshes that single contract, one cancels a contract and reads the
 * observed list. Each test builds a new SignedInApp with its own backend, so a cancel or
 * confirmation in one test is not seen by another.
 */
package com.valranix.debifi.android.feature.contract.data

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractAction.ConfirmLoanReceived
import com.valranix.debifi.android.feature.contract.model.ContractAction.ConfirmPartialRepayment
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.testing.SignedInApp
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contracts of the stand-in backend's data file, synced and read through the app's repository. */
@RunWith(RobolectricTestRunner::class)
class ContractRepositoryTest {
    /**
     * Built fresh in the setup of every test and stopped after it.
     */
    private lateinit var app: SignedInApp
    private lateinit var repository: ContractRepository

    @Before
    fun syncContracts() = runBlocking {
        app = SignedInApp()
        repository = ContractRepository(
            app.apiClientManager, app.savedData, app.db, ContractDbToDomainMapper(), Dispatchers.IO, app.scope
        )
        // Runs to completion under runBlocking, so every contract is stored before a test reads
        // it.
        repository.sync()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun eachContractThatOffersAnActionMapsToItsStateAndFirstAction() = runBlocking {
        // Each entry pairs a contract id with its expected state and first action; ids absent from
        // the table are not checked here.
        mapOf(
            "C1001" to (ContractState.KeyRequired to ContractAction.ProvideKey),
            "C1003" to (ContractState.SignRequired to ContractAction.SignContract),
            "C1004" to (ContractState.FeeRequired to ContractAction.SignFee),
            "C1005" to (ContractState.DepositRequired to ContractAction.MakeDeposit),
            "C1006" to (ContractState.LoanRequired to ContractAction.TransferLoan),
            "C1007" to (ContractState.LoanConfirmationRequired to ConfirmLoanReceived("PT-1", BigDecimal("5000.00"))),
            "C1008" to (ContractState.RepaymentRequired to ContractAction.MakeRepayment),
            "C1009" to (ContractState.RepaymentPartialConfirmationRequired to ConfirmPartialRepayment("RT-1", BigDecimal("2000.00"))),
            "C1010" to (ContractState.InProgressPartialConfirmationRequired to
                ConfirmPartialRepayment("RT-2", BigDecimal("1000.00"), true, "0x9f2c5d0e", "0x52908400098527886E0F7030069857D2E4169EE7")),
            "C1011" to (ContractState.RefundAddressRequired to ContractAction.ProvideRefundAddress),
            "C1012" to (ContractState.RefundSignatureRequired to ContractAction.SignRefund),
            "C1013" to (ContractState.KycApplicationLinkRequired to ContractAction.ProvideKycLink),
            "C1014" to (ContractState.KycConfirmationAwaiting to ContractAction.AcceptKyc),
            "C1015" to (ContractState.KycAcceptAwaiting to ContractAction.ProvideKycLink),
            "C1016" to (ContractState.LiquidationNeedSignRelease to ContractAction.SignLiquidationRelease),
            "C1018" to (ContractState.LiquidationRepaymentOverdueNeedSignRelease to ContractAction.SignLiquidationRepaymentOverdue),
            "C1019" to (ContractState.LiquidationBorrowerAddressRequired to ContractAction.ProvideLiquidationRefundAddress),
            "C1020" to (ContractState.LiquidationLenderAddressRequired to ContractAction.ProvideLiquidationReleaseAddress),
        ).forEach { (id, expected) ->
            val contract = repository.getContract(id)!!
            // The id is the assertion message, so a failure names the contract. Only the first
            // action is compared. Amounts compare as BigDecimal, whose equality includes scale:
            // for C1007, 5000.00 matches but 5000 would not.
            assertEquals(id, expected, contract.state to contract.actions.first())
        }
    }

    @Test
    fun aContractWhosePartialRepaymentsAreAllConfirmedIsInProgress() = runBlocking {
        // The confirmation needs the user's current TOTP from the backend; throwIfError turns an
        // error response into an exception, so the test stops at this step.
        ContractsRepository(app.apiClientManager, app.savedData, repository)
            .confirmPartialRepayment("C1010", "RT-2", app.backend.totp(app.email)!!).throwIfError()
        // The confirmation went to the API; this refreshes C1010 alone before it is read again.
        repository.updateContract("C1010")

        val contract = repository.getContract("C1010")!!
        // C1010 started as InProgressPartialConfirmationRequired with RT-2 pending; with it
        // confirmed, the expected state is InProgress with no actions at all.
        assertEquals(ContractState.InProgress to emptyList<ContractAction>(), contract.state to contract.actions)
    }

    @Test
    fun listShowsOpenContractsByActionCountThenCompletedThenCanceled() = runBlocking {
        // The double bang fails the test if cancelling returns nothing.
        assertTrue(repository.cancelContract("C1003")!!.contract.isCanceled)

        val contracts = repository.observeAll().first()

        // The list must end with the two contracts that are absent from the action table, then the
        // contract just cancelled.
        assertEquals(listOf("C1017", "C1021", "C1003"), contracts.takeLast(3).map { it.id.value })
        // Every contract ahead of those three offers at least one action.
        assertTrue(contracts.dropLast(3).all { it.actions.isNotEmpty() })
    }
}
