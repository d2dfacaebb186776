package com.valranix.debifi.android.feature.contract.data.mapper

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractAction.ConfirmLoanReceived
import com.valranix.debifi.android.feature.contract.model.ContractAction.ConfirmPartialRepayment
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.db.ContractDbModel
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContractDbToDomainMapperTest {

    private val base = Json.parseToJsonElement(
        """{"id":"c1","state":"open","current_stage":"","your_side":"borrower","created_at":"2026-01-01T00:00:00Z",
        "initiator_side":"borrower","value":"10000","interest_value":"500","apr_percent":"10","ltv_percent":50.0,
        "current_ltv_percent":50.0,"currency":"USD","period_in_month":6,"interest_ratio":"0.05",
        "payment_method":{"kind":"blockchain","token":"usdt","address":"0xabc","blockchain":"ethereum"},
        "repayment_method":{"kind":"blockchain","token":"usdt","address":"0xabc","blockchain":"ethereum"},
        "initial_deposit_volume":"0.3","initial_exchange_rate":"60000","initiator":{"username":"bo","email":"bo@x"},
        "offeror":{"username":"le","email":"le@x"},"escrow":{"you_confirmed":false},"payment_volume":"10000",
        "payment_exchange_rate":"1","repayment_value":"10500","origination_fee_rate":"0.01","origination_fee_volume":"0.001",
        "origination_fee_value":"100","identity_verification_required":false,"individual":true,
        "hardware_only_key_source":null,"updated_at":"2026-01-02T00:00:00Z"}"""
    ).jsonObject

    private fun release(kind: String, address: String? = "bc1q", lenderSigned: Boolean = false, psbt: String? = null) =
        """{"id":"$kind","kind":"$kind","value":"1","volume":"0.1","address":${address?.let { "\"$it\"" }},
        "borrower_signed":false,"lender_signed":$lenderSigned,"psbt_hex":${psbt?.let { "\"$it\"" }},"state":null}"""

    private fun map(overrides: String) = runBlocking {
        val json = JsonObject(base + Json.parseToJsonElement(overrides).jsonObject).toString()
        ContractDbToDomainMapper().toDomainModel(ContractDbModel("c1", json, 0))!!
    }

    @Test
    fun eachStateThatOffersAnActionMapsToItAndItsFirstAction() {
        val confirmed = """"blockchain_confirmed_at":"2026-01-03T00:00:00Z""""
        val partialRepayment = ConfirmPartialRepayment("r1", BigDecimal("100"), true, null, "0xabc", null)
        val lender = """"your_side":"lender""""
        val kyc = """$lender,"current_stage":"identity_verification","state":"pending_awaiting_identity_verification"""
        val liquidation = """"current_stage":"ltv_liquidation","state":"ltv_liquidated_in_progress""""
        listOf(
            """"current_stage":"public_key_provision"""" to (ContractState.KeyRequired to ContractAction.ProvideKey),
            """"current_stage":"signing"""" to (ContractState.SignRequired to ContractAction.SignContract),
            """"current_stage":"depositing"""" to (ContractState.DepositRequired to ContractAction.MakeDeposit),
            """$lender,"current_stage":"payment"""" to (ContractState.LoanRequired to ContractAction.TransferLoan),
            """"current_stage":"payment","payment_transactions":[{"id":"p1","volume":"500",$confirmed}]""" to
                (ContractState.LoanConfirmationRequired to ConfirmLoanReceived("p1", BigDecimal("500"), true, null, "0xabc", null)),
            """"current_stage":"origination_fee_payment","waiting_escrow_releases":[${release("origination_fee")}]""" to
                (ContractState.FeeRequired to ContractAction.SignFee),
            """"current_stage":"refund"""" to (ContractState.RefundAddressRequired to ContractAction.ProvideRefundAddress),
            """"current_stage":"refund","waiting_escrow_releases":[${release("full_refund")}]""" to
                (ContractState.RefundSignatureRequired to ContractAction.SignRefund),
            """${kyc}_url"""" to (ContractState.KycApplicationLinkRequired to ContractAction.ProvideKycLink),
            """${kyc}_confirmation"""" to (ContractState.KycConfirmationAwaiting to ContractAction.AcceptKyc),
            """${kyc}_review"""" to (ContractState.KycAcceptRequired to ContractAction.AcceptKyc),
            """"current_stage":"identity_verification","state":"pending_awaiting_identity_verification_presentation"""" to
                (ContractState.KycAcceptAwaiting to ContractAction.ProvideKycLink),
            """$lender,"current_stage":"in_progress","repayment_transactions":[{"id":"r1","volume":"100",$confirmed}]""" to
                (ContractState.InProgressPartialConfirmationRequired to partialRepayment),
            """"current_stage":"repayment"""" to (ContractState.RepaymentRequired to ContractAction.MakeRepayment),
            """$lender,"current_stage":"repayment","unconfirmed_repaid_volume":"100",
                "repayment_transactions":[{"id":"r1","volume":"100",$confirmed}]""" to
                (ContractState.RepaymentPartialConfirmationRequired to partialRepayment),
            """$lender,"current_stage":"repayment_overdue_liquidation",
                "waiting_escrow_releases":[${release("repayment_overdue_liquidation_release")}]""" to
                (ContractState.LiquidationRepaymentOverdueNeedSignRelease to ContractAction.SignLiquidationRepaymentOverdue),
            """$lender,"current_stage":"repayment_overdue_liquidation",
                "waiting_escrow_releases":[${release("repayment_overdue_liquidation_release", address = null)}]""" to
                (ContractState.LiquidationLenderAddressRequired to ContractAction.ProvideLiquidationReleaseAddress),
            """$liquidation,"waiting_escrow_releases":[${release("ltv_liquidation_refund", address = null)}]""" to
                (ContractState.LiquidationBorrowerAddressRequired to ContractAction.ProvideLiquidationRefundAddress),
            """$lender,$liquidation,"waiting_escrow_releases":[${release("ltv_liquidation_release")}]""" to
                (ContractState.LiquidationNeedSignRelease to ContractAction.SignLiquidationRelease),
            """$liquidation,"waiting_escrow_releases":[${release("ltv_liquidation_release", lenderSigned = true)},
                ${release("ltv_liquidation_refund", psbt = "70736274ff")}]""" to
                (ContractState.LiquidationRefundSignRequired to ContractAction.SignLiquidationRefund),
        ).forEach { (overrides, expected) ->
            val contract = map("{$overrides}")
            assertEquals(overrides, expected, contract.state to contract.actions.first())
        }
    }
}
