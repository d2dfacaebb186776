/*
 * Maps a contract's JSON model to one ContractState for the current user, choosing first on
 * currentStage and then on the state string, the user's role, and escrow, transaction and amount
 * fields. The single extension function is a decision tree: each stage string selects a branch,
 * and most branches split on userRole so that one stage gives a "Required" state to the party who
 * must act and an "Awaiting" state to the other. Amounts arrive as strings and are compared as
 * BigDecimal. Any stage string not listed yields Unknown.
 */
package com.valranix.debifi.android.feature.contract.mapper

import android.util.Log
import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel
import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel.PaymentMethod
import com.valranix.debifi.android.feature.contract.data.model.borrowerSignedOriginationFee
import com.valranix.debifi.android.feature.contract.data.model.borrowerSignedRefund
import com.valranix.debifi.android.feature.contract.data.model.escrowOriginationFee
import com.valranix.debifi.android.feature.contract.data.model.hasRefundAddress
import com.valranix.debifi.android.feature.contract.data.model.lenderSignedOriginationFee
import com.valranix.debifi.android.feature.contract.data.model.lenderSignedRefund
import com.valranix.debifi.android.feature.contract.data.model.lenderSignedRepaymentOverdue
import com.valranix.debifi.android.feature.contract.data.model.liquidationRefundEscrow
import com.valranix.debifi.android.feature.contract.data.model.liquidationReleaseEscrow
import com.valranix.debifi.android.feature.contract.data.model.userRole
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.ContractState.*
import com.valranix.debifi.android.feature.contract.model.UserRole
import java.math.BigDecimal

/**
 * The outer when is the result, except in the liquidation branches, which use return to exit early
 * when no escrow release exists yet. The role checks with no else branch compile only because
 * UserRole has just the Borrower and Lender cases.
 */
fun ContractJsonModel.state(): ContractState {
    return when (currentStage) {
        "public_key_provision" -> if (!escrow.youProvidedPublicKey) KeyRequired else KeyAwaiting
        "identity_verification" -> when {
            // Conditions are tried top to bottom and the first match wins, so the exact state
            // strings are checked before the role-only fallbacks below.
            state == "pending_awaiting_identity_verification_sharing" -> KycAwaiting
            state == "pending_awaiting_identity_verification_confirmation" -> KycConfirmationAwaiting
            state == "pending_awaiting_identity_verification_presentation" && userRole == UserRole.Borrower -> KycAcceptAwaiting
            state == "pending_awaiting_identity_verification_presentation" && userRole == UserRole.Lender -> KycPresentationAwaiting
            state == "pending_awaiting_identity_verification_url" && userRole == UserRole.Borrower -> KycPendingApplication
            state == "pending_awaiting_identity_verification_url" && userRole == UserRole.Lender -> KycApplicationLinkRequired
            // Fallback for any other state string in this stage, e.g. state "foo" gives
            // KycAcceptAwaiting for a borrower and KycAcceptRequired for a lender.
            userRole == UserRole.Borrower -> KycAcceptAwaiting
            userRole == UserRole.Lender -> KycAcceptRequired
            else -> KycAwaiting
        }
        "signing" -> if (!escrow.youConfirmed) SignRequired else SignAwaiting
        "refund" -> when {
            // Without a refund address the borrower must supply one while the lender waits; once
            // it exists, each side must sign its own refund.
            !hasRefundAddress && userRole == UserRole.Borrower -> RefundAddressRequired
            !hasRefundAddress && userRole == UserRole.Lender -> RefundAddressAwaiting
            // A borrower who has an address and has already signed falls through to
            // RefundSignatureAwaiting, as does a lender in the same position.
            hasRefundAddress && userRole == UserRole.Borrower && !this.borrowerSignedRefund -> RefundSignatureRequired
            hasRefundAddress && userRole == UserRole.Lender && !this.lenderSignedRefund -> RefundSignatureRequired
            else -> RefundSignatureAwaiting
        }
        "origination_fee_payment" -> when {
            // FeeRequired needs both an escrow for the fee and no signature yet from this role; a
            // null escrowOriginationFee gives FeeAwaiting to both sides.
            userRole == UserRole.Borrower && escrowOriginationFee != null && !borrowerSignedOriginationFee -> FeeRequired
            userRole == UserRole.Lender && escrowOriginationFee != null && !lenderSignedOriginationFee -> FeeRequired
            else -> FeeAwaiting
        }
        "depositing" -> when {
            userRole == UserRole.Borrower -> DepositRequired
            userRole == UserRole.Lender -> DepositAwaiting
            else -> DepositAwaiting
        }
        "payment" -> {
            // Null or unparsable amounts become zero, so an unparsable paymentVolume makes
            // expected 0 and any non-negative totalPaid meets it.
            val totalPaid = totalVerifiedPaidVolume?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val expected = paymentVolume.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // Logs both parsed amounts at warning level each time the payment stage is evaluated.
            Log.w("DEV-DEBUG", "totalPaid: $totalPaid, expected: $expected")
            // A payment transaction that is not yet confirmed
            val isPaymentTx = paymentTransactions.orEmpty().any { tx ->
                when (paymentMethod) {
                    is PaymentMethod.Blockchain -> {
                        // For blockchain payments a transaction counts only when it is not yet
                        // confirmedAt but has a non-empty blockchainConfirmedAt, i.e. seen on
                        // chain and awaiting confirmation.
                        if (tx.confirmedAt == null) {
                            if (tx.blockchainConfirmedAt.isNullOrEmpty()) {
                                false
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    }
                    is PaymentMethod.Bank -> {
                        // For bank and product payments any transaction without confirmedAt
                        // counts.
                        if (tx.confirmedAt == null) {
                            true
                        } else {
                            false
                        }
                    }
                    is PaymentMethod.Product -> {
                        if (tx.confirmedAt == null) {
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            // The borrower's state depends only on pending transactions, the lender's only on the
            // verified total against the expected amount.
            when (userRole) {
                UserRole.Borrower -> {
                    if (isPaymentTx) {
                        LoanConfirmationRequired
                    } else {
                        LoanAwaiting
                    }
                }
                UserRole.Lender -> {
                    // BigDecimal comparison ignores scale, so a total of "1.00" meets an expected
                    // "1.0"; with "0.5" against "1.0" the lender gets LoanRequired.
                    if (totalPaid >= expected) {
                        LoanConfirmationAwaiting
                    } else {
                        LoanRequired
                    }
                }
            }
        }
        "in_progress" -> {
            // Only repayment transactions not yet confirmed count. The state does not depend on the
            // payment method.
            val isRepaymentTx = repaymentTransactions.orEmpty().any { tx -> tx.confirmedAt == null }
            // With no repayment transaction still missing confirmedAt, both roles see InProgress.
            if (isRepaymentTx) {
                when (paymentMethod) {
                    is PaymentMethod.Blockchain,
                    is PaymentMethod.Bank,
                    is PaymentMethod.Product -> {
                        when (userRole) {
                            // The borrower waits while the lender must confirm the partial
                            // repayment.
                            UserRole.Borrower -> RepaymentPartialConfirmationAwaiting
                            UserRole.Lender -> InProgressPartialConfirmationRequired
                        }
                    }
                }
            } else {
                InProgress
            }
        }
        "repayment_overdue_liquidation" -> {
            val waitingEscrowReleases = waitingEscrowReleases
            // Takes the first waiting release whose kind is the overdue liquidation release; other
            // kinds are ignored.
            val onchainEscrowRelease = waitingEscrowReleases
                ?.find { it.kind == "repayment_overdue_liquidation_release" }
            // Without that release neither role has anything to do, so the role split is skipped.
            if (onchainEscrowRelease == null) {
                return LiquidationRepaymentOverdueWaitForProcess
            }
            // Only the lender acts here: first supplying a release address, then signing the
            // release, and once lenderSignedRepaymentOverdue is true the state moves to
            // LiquidationRepaymentOverdueNeedSignAkh.
            val hasAddress = onchainEscrowRelease.address != null
            when (userRole) {
                UserRole.Borrower -> LiquidationWaitForProcess
                UserRole.Lender -> {
                    if (!hasAddress) {
                        LiquidationLenderAddressRequired
                    } else {
                        if (!this.lenderSignedRepaymentOverdue) {
                            LiquidationRepaymentOverdueNeedSignRelease
                        } else {
                            LiquidationRepaymentOverdueNeedSignAkh
                        }
                    }
                }
            }
        }
        "liquidation",
        "ltv_liquidation" -> {
            // The dispute state wins for both stage strings; any state other than this or
            // ltv_liquidated_in_progress gives Unknown.
            if (state == "dispute_ltv") {
                LiquidationReview
            } else {
                if (state == "ltv_liquidated_in_progress") {
                    // Either escrow may be null; only when both are missing does the early return
                    // apply to both roles.
                    val onchainEscrowRelease = liquidationReleaseEscrow
                    val onchainEscrowRefund = liquidationRefundEscrow
                    if (onchainEscrowRelease == null && onchainEscrowRefund == null) {
                        return LiquidationWaitForProcess
                    }
                    val hasAddressOnRelease = onchainEscrowRelease?.address != null
                    val hasAddressOnRefund = onchainEscrowRefund?.address != null
                    // lenderSigned != true treats a null flag as unsigned, and every needSign flag
                    // is false when its escrow is absent.
                    val needSignOnRelease = onchainEscrowRelease != null && onchainEscrowRelease.lenderSigned != true
                    val needSignByLenderOnRefund = onchainEscrowRefund != null && onchainEscrowRefund.lenderSigned != true
                    val needSignByBorrowerOnRefund = onchainEscrowRefund != null && onchainEscrowRefund.borrowerSigned != true
                    // A refund escrow with psbtHex means the refund transaction has been uploaded
                    // and can be signed.
                    val uploadedPsbt = onchainEscrowRefund?.psbtHex != null
                    when (userRole) {
                        // The borrower checks run in order: refund escrow present, address and
                        // sequence wait, own refund address, lender's release address and
                        // signature, uploaded refund, then borrower and lender refund signatures.
                        UserRole.Borrower -> {
                            if (onchainEscrowRefund == null) {
                                LiquidationWaitForProcessRelease
                            } else {
                                // A refund escrow that already has an address but is
                                // WaitingForSequence gives the borrower nothing to do.
                                if (hasAddressOnRefund && onchainEscrowRefund.state == ContractJsonModel.WaitingEscrowRelease.State.WaitingForSequence) {
                                    LiquidationWaitForProcessRelease
                                } else {
                                    if (!hasAddressOnRefund && onchainEscrowRefund != null) {
                                        LiquidationBorrowerAddressRequired
                                    } else {
                                        // When the lender still has to sign the release, the
                                        // borrower waits first for the lender's address and then
                                        // for the lender's signature.
                                        if (needSignOnRelease && !hasAddressOnRelease) {
                                            LiquidationLenderAddressAwaiting
                                        } else {
                                            if (needSignOnRelease) {
                                                LiquidationLenderReleaseSignRequired
                                            } else {
                                                if (!uploadedPsbt) {
                                                    LiquidationWaitProcessRelease
                                                } else {
                                                    // With the refund uploaded the borrower signs first;
                                                    // e.g. borrowerSigned null and lenderSigned true
                                                    // gives LiquidationRefundSignRequired, and both true
                                                    // gives LiquidationWaitProcessRelease.
                                                    if (needSignByBorrowerOnRefund) {
                                                        LiquidationRefundSignRequired
                                                    } else {
                                                        if (needSignByLenderOnRefund) {
                                                            LiquidationRefundLenderSignAwaiting
                                                        } else {
                                                            LiquidationWaitProcessRelease
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The lender checks the uploaded refund first and only without it looks at
                        // the release escrow.
                        UserRole.Lender -> {
                            if (uploadedPsbt && !hasAddressOnRefund) {
                                LiquidationBorrowerAddressAwaiting
                            } else {
                                if (uploadedPsbt && needSignByLenderOnRefund) {
                                    LiquidationRefundSignRequired
                                } else {
                                    if (uploadedPsbt && needSignByBorrowerOnRefund) {
                                        LiquidationWaitBorrowerSignRefund
                                    } else {
                                        if (uploadedPsbt) {
                                            LiquidationWaitProcessRelease
                                        } else {
                                            // Without an uploaded refund: a signed release with an
                                            // address means waiting, an unsigned one with an
                                            // address means signing, and no release address means
                                            // supplying one.
                                            if (hasAddressOnRelease && !needSignOnRelease) {
                                                LiquidationWaitProcessRelease
                                            } else {
                                                if (hasAddressOnRelease) {
                                                    LiquidationNeedSignRelease
                                                } else {
                                                    // A missing release escrow makes needSignOnRelease
                                                    // false, so a lender with no uploaded refund and no
                                                    // release escrow gets
                                                    // LiquidationBorrowerAddressAwaiting.
                                                    if (!needSignOnRelease) {
                                                        LiquidationBorrowerAddressAwaiting
                                                    } else {
                                                        LiquidationLenderAddressRequired
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Unknown
                }
            }
        }
        "ltv_liquidated" -> Liquidated
        "repayment" -> {
            // Unlike the payment stage, null or unparsable amounts stay null here, and either null
            // skips to the method-based branch instead of counting as zero.
            val required = repaymentValue.toBigDecimalOrNull()
            val paidTotal = totalVerifiedRepaidvolume?.toBigDecimalOrNull()
            // With required "100" and paidTotal "100.0" the comparison holds, so the borrower
            // waits and the lender must confirm.
            if (required != null && paidTotal != null && paidTotal >= required) {
                when (userRole) {
                    UserRole.Borrower -> RepaymentConfirmationAwaiting
                    UserRole.Lender -> RepaymentPartialConfirmationRequired
                }
            } else {
                when (repaymentMethod) {
                    is PaymentMethod.Bank -> {
                        // The BigDecimal(String) constructor throws NumberFormatException on
                        // non-numeric text instead of returning null; only a null value becomes
                        // zero.
                        val unconfirmedRepaid = unconfirmedRepaidVolume?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                        when (userRole) {
                            UserRole.Borrower -> RepaymentRequired
                            UserRole.Lender -> {
                                // compareTo is used because BigDecimal.equals also compares scale,
                                // so "0.00" would not equal ZERO; with equals a zero pending
                                // amount could show RepaymentPartialConfirmationRequired.
                                if (unconfirmedRepaid.compareTo(BigDecimal.ZERO) == 0) {
                                    RepaymentAwaiting
                                } else {
                                    RepaymentPartialConfirmationRequired
                                }
                            }
                        }
                    }
                    else -> {
                        // Non-bank repayment methods apply the same rule: the borrower must repay,
                        // and the lender confirms only when an unconfirmed repaid amount is
                        // pending.
                        val unconfirmedRepaid = unconfirmedRepaidVolume?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                        when (userRole) {
                            UserRole.Borrower -> RepaymentRequired
                            UserRole.Lender -> {
                                if (unconfirmedRepaid.compareTo(BigDecimal.ZERO) == 0) {
                                    RepaymentAwaiting
                                } else {
                                    RepaymentPartialConfirmationRequired
                                }
                            }
                        }
                    }
                }
            }
        }
        "completed" -> Completed
        else -> Unknown
    }
}
