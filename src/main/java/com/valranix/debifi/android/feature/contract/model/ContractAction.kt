/*
 * Closed set of actions that can be taken on a contract; being sealed, a when over it can be
 * exhaustive without an else, so each new case must be handled there. All but two cases are
 * data-free singletons; the two confirmation cases carry a payment id and amount.
 */
package com.valranix.debifi.android.feature.contract.model

import java.math.BigDecimal

sealed interface ContractAction {
    data object ProvideKycLink : ContractAction
    data object AcceptKyc : ContractAction
    data object ProvideRefundAddress : ContractAction
    data object SignRefund : ContractAction
    data object TransferLoan : ContractAction
    data object MakeDeposit : ContractAction

    /**
     * Only paymentId and amount are required; the four nullable fields default to null.
     */
    data class ConfirmLoanReceived(
        val paymentId: String,
        val amount: BigDecimal,
        val isConfirmedBlock: Boolean? = null,
        val txHash: String? = null,
        val blockchainAddress: String? = null,
        val isRejected: Boolean? = null,
    ) : ContractAction

    data object ProvideKey : ContractAction
    data object MakeRepayment : ContractAction

    /**
     * Same fields as ConfirmLoanReceived but a distinct type, so instances of the two never
     * compare equal.
     */
    data class ConfirmPartialRepayment(
        val paymentId: String,
        val amount: BigDecimal,
        val isConfirmedBlock: Boolean? = null,
        val txHash: String? = null,
        val blockchainAddress: String? = null,
        val isRejected: Boolean? = null,
    ) : ContractAction

    data object ConfirmRepayment : ContractAction
    data object ProvideLiquidationRefundAddress : ContractAction
    data object SignLiquidationRefund : ContractAction
    data object ProvideLiquidationReleaseAddress : ContractAction
    data object SignLiquidationRelease : ContractAction
    data object SignLiquidationRepaymentOverdue : ContractAction
    data object SignFee : ContractAction
    data object CancelContract : ContractAction
    data object SignContract : ContractAction

}
