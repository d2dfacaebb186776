/*
 * Turns a contract's raw state string, the viewer's role and a few progress flags into a
 * FullState, then into an uppercase status label. getFullStateText calls getFullState each time,
 * so the label always matches the current userRole, state and flags. Because userRole is mutable,
 * changing it changes both results on the next call. asShortId gives a short form of the id for
 * compact display.
 */
package com.valranix.debifi.android.model.ui

import com.valranix.debifi.android.model.Notification

/**
 * Ids of up to 7 characters are shown whole with a leading "#", and longer ones keep only their
 * last 6 characters after a dot prefix: "abc" gives "#abc", and "0123456789" gives "··· 456789".
 */
fun String.asShortId(): String =
    if (length <= 7) "#$this" else "··· ${takeLast(6)}"

/**
 * Holds one contract as seen by one participant, and youProvidedPublicKey, youConfirmed and
 * hasReleaseBtcAddress split some states into "action required" or "waiting" variants.
 */
open class Contract(
    val id: String,
    val state: String,
    val amount: String,
    val currency: String,
    val currentLtvPercent: Number,
    val periodInMonth: Long,
    val youProvidedPublicKey: Boolean,
    val youConfirmed: Boolean,
    val counterpartyConfirmed: Boolean,
    val derivationIndex: Long,
    userRole: String,
    val hasReleaseBtcAddress: Boolean,
    val identityKind: String?
) {
    /**
     * This is a mutable property set from the constructor parameter, so getFullState reads
     * whatever role is set at call time, and only the exact strings "BORROWER" and "LENDER" are
     * matched.
     */
    var userRole: String = userRole
    /**
     * Computed once at construction, which is consistent because id is a val.
     */
    val shortId = id.asShortId()

    /**
     * Starts as null and plays no part in the state mapping below.
     */
    var actionNotification: Notification? = null

    /**
     * Branches first on role, then on state, using exact, case-sensitive comparisons; any
     * unmatched role or state yields UNKNOWN instead of throwing.
     */
    fun getFullState(): FullState {
        when (userRole) {
            "BORROWER" -> {
                // Many states map to the same FullState as in the lender branch, while the
                // role-specific ones name the step the borrower must take.
                return when (state) {
                    "repayment_paid" -> FullState.AWAITING_REPAYMENT_CONFIRMATION
                    "pending_awaiting_escrow_confirmation" -> {
                        // Only this user's own confirmation is checked here, so
                        // counterpartyConfirmed does not affect the result.
                        if (!youConfirmed) {
                            FullState.BORROWER_CONFIRMATION_REQUIRED
                        } else {
                            FullState.BORROWER_AWAITING_LENDER_CONFIRMATION
                        }
                    }

                    "pending_awaiting_escrow_creation" -> {
                        // Uses the same split as confirmation: a missing own public key means
                        // action is required, otherwise the user waits for the other side.
                        if (!youProvidedPublicKey) {
                            FullState.BORROWER_PUBLIC_KEY_REQUIRED
                        } else {
                            FullState.BORROWER_AWAITING_LENDER_PUBLIC_KEY
                        }
                    }

                    "ltv_liquidated_in_progress" -> FullState.LIQUIDATED_IN_PROGRESS
                    "payment" -> FullState.BORROWER_CONFIRM_LOAN_TRANSFER

                    "in_progress" -> FullState.LOAN_IN_PROGRESS
                    "repayment_confirmed" -> {
                        // After repayment is confirmed, the borrower must first supply a release
                        // address; once hasReleaseBtcAddress is true, both roles get
                        // COLLATERAL_RELEASE_REQUIRED.
                        if (!hasReleaseBtcAddress) {
                            FullState.BITCOIN_ADDRESS_REQUIRED
                        } else {
                            FullState.COLLATERAL_RELEASE_REQUIRED
                        }
                    }

                    "payment_paid" -> FullState.AWAITING_ORIGINATION_FEE_PAYMENT
                    "completed_with_repayment" -> FullState.COMPLETED
                    "pending_awaiting_identity_verification_sharing" -> FullState.AWAITING_IDENTITY_VERIFICATION_SHARING

                    "dispute_payment_links" -> FullState.DISPUTE_PAYMENT_LINKS
                    "pending_awaiting_identity_verification_confirmation" -> FullState.AWAITING_LENDERS_OFFER_ACCEPTANCE
                    "dispute_payment_transactions" -> FullState.DISPUTE_PAYMENT_TRANSACTIONS
                    "canceled_by_offerror_from_identity_verification_confirmation" -> FullState.CANCELLED_BY_OFFERROR_FROM_IDENTITY_VERIFICATION_CONFIRMATION
                    "canceled_by_borrower_from_deposit" -> FullState.CANCELLED_BY_BORROWER_FROM_DEPOSIT

                    "completed_with_ltv_liquidation" -> FullState.COMPLETED_WITH_LIQUIDATION

                    "deposit" -> FullState.BORROWER_BTC_DEPOSIT_REQUIRED
                    "dispute_ltv" -> FullState.LIQUIDATION_REVIEW

                    else -> FullState.UNKNOWN
                }
            }
            "LENDER" -> {
                // The lender branch differs from the borrower one: "payment" means the lender must
                // transfer, "deposit" means waiting for the borrower's BTC, and
                // "pending_awaiting_identity_verification_presentation" is matched only here, so a
                // borrower in that state gets UNKNOWN.
                return when (state) {
                    "repayment_paid" -> FullState.AWAITING_REPAYMENT_CONFIRMATION
                    "pending_awaiting_escrow_confirmation" -> {
                        if (!youConfirmed) {
                            FullState.LENDER_CONFIRMATION_REQUIRED
                        } else {
                            FullState.LENDER_AWAITING_BORROWER_CONFIRMATION
                        }
                    }

                    "pending_awaiting_escrow_creation" -> {
                        if (!youProvidedPublicKey) {
                            FullState.LENDER_PUBLIC_KEY_REQUIRED
                        } else {
                            FullState.LENDER_AWAITING_BORROWER_PUBLIC_KEY
                        }
                    }

                    "ltv_liquidated_in_progress" -> FullState.LIQUIDATED_IN_PROGRESS
                    "payment" -> FullState.LENDER_LOAN_TRANSFER_REQUIRED

                    "in_progress" -> FullState.LOAN_IN_PROGRESS
                    "pending_awaiting_identity_verification_presentation" -> FullState.AWAITING_IDENTITY_VERIFICATION_PRESENTATION
                    "repayment_confirmed" -> {
                        // Without a release address the lender cannot act and can only wait for
                        // the borrower to provide one.
                        if (!hasReleaseBtcAddress) {
                            FullState.AWAITING_BORROWERS_BITCOIN_ADDRESS
                        } else {
                            FullState.COLLATERAL_RELEASE_REQUIRED
                        }
                    }

                    "payment_paid" -> FullState.AWAITING_ORIGINATION_FEE_PAYMENT
                    "completed_with_repayment" -> FullState.COMPLETED
                    "pending_awaiting_identity_verification_sharing" -> FullState.AWAITING_IDENTITY_VERIFICATION_SHARING

                    "dispute_payment_links" -> FullState.DISPUTE_PAYMENT_LINKS
                    "pending_awaiting_identity_verification_confirmation" -> FullState.AWAITING_OFFER_ACCEPTANCE
                    "dispute_payment_transactions" -> FullState.DISPUTE_PAYMENT_TRANSACTIONS
                    "canceled_by_offerror_from_identity_verification_confirmation" -> FullState.CANCELLED_BY_OFFERROR_FROM_IDENTITY_VERIFICATION_CONFIRMATION
                    "canceled_by_borrower_from_deposit" -> FullState.CANCELLED_BY_BORROWER_FROM_DEPOSIT

                    "completed_with_ltv_liquidation" -> FullState.COMPLETED_WITH_LIQUIDATION

                    "deposit" -> FullState.LENDER_AWAITING_BTC_DEPOSIT
                    "dispute_ltv" -> FullState.LIQUIDATION_REVIEW

                    else -> FullState.UNKNOWN
                }
            }
            else -> return FullState.UNKNOWN
        }
    }

    /**
     * Recomputes the FullState on every call and maps it to a fixed label; any state without a
     * label, UNKNOWN included, gives an empty string.
     */
    fun getFullStateText(): String {
        return when (getFullState()) {
            FullState.BORROWER_PUBLIC_KEY_REQUIRED,
            FullState.LENDER_PUBLIC_KEY_REQUIRED -> "PUBLIC KEY REQUIRED"

            FullState.LENDER_AWAITING_BORROWER_PUBLIC_KEY -> "AWAITING BORROWER\'S PUBLIC KEY"

            FullState.BORROWER_CONFIRMATION_REQUIRED,
            FullState.LENDER_CONFIRMATION_REQUIRED -> "SIGN CONTRACT REQUIRED"

            FullState.LENDER_AWAITING_BORROWER_CONFIRMATION -> "AWAITING BORROWER\'S CONTRACT SIGNING"

            FullState.LENDER_AWAITING_BTC_DEPOSIT -> "AWAITING BTC DEPOSIT"

            FullState.LENDER_LOAN_TRANSFER_REQUIRED -> "LOAN TRANSFER REQUIRED"

            FullState.BORROWER_AWAITING_LENDER_PUBLIC_KEY -> "AWAITING LENDER\'S PUBLIC KEY"

            FullState.BORROWER_AWAITING_LENDER_CONFIRMATION -> "AWAITING LENDER\'S CONTRACT SIGNING"

            FullState.BORROWER_BTC_DEPOSIT_REQUIRED -> "BTC DEPOSIT REQUIRED"

            FullState.BORROWER_CONFIRM_LOAN_TRANSFER -> "LOAN TRANSFER CONFIRMATION REQUIRED"

            FullState.LOAN_IN_PROGRESS -> "LOAN IN PROGRESS"
            FullState.DISPUTE_PAYMENT_LINKS -> "DISPUTE FOR PAYMENT LINKS"

            FullState.AWAITING_ORIGINATION_FEE_PAYMENT -> "AWAITING ORIGINATION FEE PAYMENT"

            FullState.AWAITING_REPAYMENT_CONFIRMATION -> "AWAITING REPAYMENT CONFIRMATION"

            FullState.COLLATERAL_RELEASE_REQUIRED -> "COLLATERAL RELEASE REQUIRED"

            FullState.COMPLETED -> "COMPLETED"
            FullState.BITCOIN_ADDRESS_REQUIRED -> "BITCOIN ADDRESS REQUIRED"
            FullState.AWAITING_BORROWERS_BITCOIN_ADDRESS -> "AWAITING BORROWER\'S BITCOIN ADDRESS"

            FullState.LIQUIDATION_REVIEW -> "LIQUIDATION REVIEW"
            FullState.LIQUIDATED_IN_PROGRESS -> "LIQUIDATED IN PROGRESS"
            FullState.COMPLETED_WITH_LIQUIDATION -> "COMPLETED WITH LIQUIDATION"
            // Only the exact lowercase value "kyb" switches these labels to KYB wording, and null
            // or any other identityKind gives KYC wording.
            FullState.AWAITING_KYC_APPLICATION -> if (identityKind == "kyb") "AWAITING KYB APPLICATION" else "AWAITING KYC APPLICATION"
            FullState.AWAITING_IDENTITY_VERIFICATION_SHARING -> if (identityKind == "kyb") "AWAITING KYB VERIFICATION SHARING" else "AWAITING KYC VERIFICATION SHARING"
            FullState.AWAITING_IDENTITY_VERIFICATION_PRESENTATION -> if (identityKind == "kyb") "AWAITING KYB VERIFICATION PRESENTATION" else "AWAITING KYC VERIFICATION PRESENTATION"
            // Lenders reach this from pending_awaiting_identity_verification_confirmation, the
            // same state that gives borrowers AWAITING_LENDERS_OFFER_ACCEPTANCE and its "awaiting"
            // label.
            FullState.AWAITING_OFFER_ACCEPTANCE -> "OFFER ACCEPTANCE REQUIRED"
            FullState.AWAITING_LENDERS_OFFER_ACCEPTANCE -> "AWAITING LENDER\'S OFFER ACCEPTANCE"
            // Transaction disputes get the plain label "DISPUTE", while payment-link disputes name
            // their subject.
            FullState.DISPUTE_PAYMENT_TRANSACTIONS -> "DISPUTE"
            // Both cancellation paths share one label, so the text does not show which side
            // cancelled or at which stage.
            FullState.CANCELLED_BY_OFFERROR_FROM_IDENTITY_VERIFICATION_CONFIRMATION,
            FullState.CANCELLED_BY_BORROWER_FROM_DEPOSIT -> "CANCELLED"

            else -> ""
        }
    }
}
