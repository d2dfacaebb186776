/*
 * Works out which actions the user can take next on a contract, given its current state, as an
 * extension on the JSON contract model. Most states give one fixed action or none, and the two KYC
 * waiting states choose by the user role read from the model. The loan and repayment confirmation
 * states build one action per pending transaction. A transaction is pending while it has no
 * confirmation time and, for blockchain methods, once it has an on-chain confirmation time. Any
 * state not matched gives an empty list.
 */
package com.valranix.debifi.android.feature.contract.mapper

import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel
import com.valranix.debifi.android.feature.contract.data.model.userRole
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.UserRole

/**
 * The caller passes in the state, so this function never derives it. The model supplies only the
 * transactions, the payment methods and the user role.
 */
internal fun ContractJsonModel.actions(state: ContractState): List<ContractAction> =
    when (state) {
        ContractState.SignRequired -> listOf(ContractAction.SignContract)
        ContractState.KeyRequired -> listOf(ContractAction.ProvideKey)
        ContractState.DepositRequired -> listOf(ContractAction.MakeDeposit)
        ContractState.LoanRequired -> listOf(ContractAction.TransferLoan)
        ContractState.FeeRequired -> listOf(ContractAction.SignFee)

        // Example: a blockchain loan has two transactions, one with confirmedAt set and one with
        // confirmedAt null and blockchainConfirmedAt set, so only the second gives
        // ConfirmLoanReceived. A null transaction list gives an empty result.
        ContractState.LoanConfirmationRequired ->
            paymentTransactions.orEmpty()
                .filter {
                    // A blockchain transfer with no on-chain confirmation time yet gives no
                    // action. An empty string counts the same as null here.
                    if (paymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                        it.confirmedAt == null && !it.blockchainConfirmedAt.isNullOrEmpty()
                    } else {
                        // For non-blockchain methods, blockchainConfirmedAt is ignored, so every
                        // unconfirmed transaction qualifies.
                        it.confirmedAt == null
                    }
                }
                .map {
                    // Volume falls back to zero when missing or unparseable, so "abc" gives 0.
                    // Because of the filter above, isConfirmedBlock is always true for blockchain
                    // entries and null for other methods.
                    ContractAction.ConfirmLoanReceived(
                        paymentId = it.id,
                        amount = it.volume?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO,
                        isConfirmedBlock = if (paymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                            !it.blockchainConfirmedAt.isNullOrEmpty()
                        } else {
                            null
                        },
                        txHash = it.txHash,
                        blockchainAddress = (paymentMethod as? ContractJsonModel.PaymentMethod.Blockchain)?.address,
                        isRejected = it.rejectedByPlatform,
                    )
                }

        // Unlike the partial repayment states, this state gives one action with no transaction
        // details.
        ContractState.RepaymentConfirmationRequired ->
            listOf(ContractAction.ConfirmRepayment)

        // This follows the loan branch's filter and mapping, but reads repaymentTransactions and
        // repaymentMethod and builds ConfirmPartialRepayment. A missing or unparseable volume
        // becomes zero, and isConfirmedBlock is true for blockchain and null otherwise.
        ContractState.RepaymentPartialConfirmationRequired ->
            repaymentTransactions.orEmpty()
                .filter {
                    if (repaymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                        it.confirmedAt == null && !it.blockchainConfirmedAt.isNullOrEmpty()
                    } else {
                        it.confirmedAt == null
                    }
                }
                .map {
                    ContractAction.ConfirmPartialRepayment(
                        paymentId = it.id,
                        amount = it.volume?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO,
                        isConfirmedBlock = if (repaymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                            !it.blockchainConfirmedAt.isNullOrEmpty()
                        } else {
                            null
                        },
                        txHash = it.txHash,
                        blockchainAddress = (repaymentMethod as? ContractJsonModel.PaymentMethod.Blockchain)?.address,
                        isRejected = it.rejectedByPlatform,
                    )
                }

        ContractState.RepaymentRequired ->
            listOf(ContractAction.MakeRepayment)

        // This matches the branch above, so both states give the same partial repayment
        // confirmations for the same transactions.
        ContractState.InProgressPartialConfirmationRequired ->
            repaymentTransactions.orEmpty()
                .filter {
                    if (repaymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                        it.confirmedAt == null && !it.blockchainConfirmedAt.isNullOrEmpty()
                    } else {
                        it.confirmedAt == null
                    }
                }
                .map {
                    ContractAction.ConfirmPartialRepayment(
                        paymentId = it.id,
                        amount = it.volume?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO,
                        isConfirmedBlock = if (repaymentMethod is ContractJsonModel.PaymentMethod.Blockchain) {
                            !it.blockchainConfirmedAt.isNullOrEmpty()
                        } else {
                            null
                        },
                        txHash = it.txHash,
                        blockchainAddress = (repaymentMethod as? ContractJsonModel.PaymentMethod.Blockchain)?.address,
                        isRejected = it.rejectedByPlatform,
                    )
                }

        ContractState.RefundAddressRequired ->
            listOf(ContractAction.ProvideRefundAddress)

        ContractState.RefundSignatureRequired ->
            listOf(ContractAction.SignRefund)

        // In this state and the next, the user only waits, so no action is offered.
        ContractState.KycAwaiting ->
            emptyList()

        ContractState.KycPendingApplication ->
            emptyList()
        ContractState.KycApplicationLinkRequired ->
            listOf(ContractAction.ProvideKycLink)

        // Only the lender can accept KYC here. This when is used as an expression and has no else,
        // so it must cover every UserRole value to compile.
        ContractState.KycConfirmationAwaiting ->
            when (userRole) {
                UserRole.Lender -> listOf(ContractAction.AcceptKyc)
                UserRole.Borrower -> emptyList()
            }

        // This gives AcceptKyc without checking the user role.
        ContractState.KycAcceptRequired ->
            listOf(ContractAction.AcceptKyc)

        // The roles are swapped compared with KycConfirmationAwaiting: here the borrower gets the
        // link action and the lender waits.
        ContractState.KycAcceptAwaiting ->
            when (userRole) {
                UserRole.Borrower -> listOf(ContractAction.ProvideKycLink)
                UserRole.Lender -> emptyList()
            }

        // Liquidation actions
        ContractState.LiquidationBorrowerAddressRequired ->
            listOf(ContractAction.ProvideLiquidationRefundAddress)

        ContractState.LiquidationLenderAddressRequired ->
            listOf(ContractAction.ProvideLiquidationReleaseAddress)

        ContractState.LiquidationNeedSignRelease ->
            listOf(ContractAction.SignLiquidationRelease)

        ContractState.LiquidationRefundSignRequired ->
            listOf(ContractAction.SignLiquidationRefund)

        // Overdue repayment leads to its own release signing action, separate from
        // SignLiquidationRelease.
        ContractState.LiquidationRepaymentOverdueNeedSignRelease ->
            listOf(ContractAction.SignLiquidationRepaymentOverdue)

        else -> emptyList()
    }
