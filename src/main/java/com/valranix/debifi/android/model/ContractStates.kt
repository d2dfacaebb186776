/*
 * Holds the fixed status strings for a contract's lifecycle. They cover awaiting payment or
 * deposit, the pending identity-verification and escrow steps, in progress, repayment, disputes,
 * cancellations and completion. Code compares contract status values against these exact strings,
 * so each value must match its server text character for character.
 */
package com.valranix.debifi.android.model

object ContractStates {
    const val PAYMENT = "payment"
    const val DEPOSIT = "deposit"
    const val PAYMENT_PAID = "payment_paid"
    const val REPAYMENT_PAID = "repayment_paid"
    const val REPAYMENT_CONFIRMED = "repayment_confirmed"
    const val COMPLETED_WITH_REPAYMENT = "completed_with_repayment"
    /**
     * The value says ltv_liquidation while the constant name drops ltv, so matching depends on the
     * string, not the name.
     */
    const val COMPLETED_WITH_LIQUIDATION = "completed_with_ltv_liquidation"
    const val LIQUIDATED_IN_PROGRESS = "ltv_liquidated_in_progress"
    const val DISPUTE_PAYMENT_LINKS = "dispute_payment_links"
    const val DISPUTE_PAYMENT_TRANSACTIONS = "dispute_payment_transactions"
    /**
     * The value spells canceled with one l, unlike the constant name.
     */
    const val CANCELLED_BY_BORROWER_FROM_DEPOSIT = "canceled_by_borrower_from_deposit"
    const val CANCELLED_BY_OFFERROR_FROM_IDENTITY_VERIFICATION_CONFIRMATION = "canceled_by_offerror_from_identity_verification_confirmation"
    const val PENDING_AWAITING_ESCROW_CONFIRMATION = "pending_awaiting_escrow_confirmation"
    const val PENDING_AWAITING_ESCROW_CREATION = "pending_awaiting_escrow_creation"
    const val PENDING_AWAITING_IDENTITY_VERIFICATION_PRESENTATION = "pending_awaiting_identity_verification_presentation"
    const val PENDING_AWAITING_IDENTITY_VERIFICATION_CONFIRMATION = "pending_awaiting_identity_verification_confirmation"
    const val PENDING_AWAITING_IDENTITY_VERIFICATION_URL = "pending_awaiting_identity_verification_url"
    const val PENDING_AWAITING_IDENTITY_VERIFICATION_SHARING = "pending_awaiting_identity_verification_sharing"
    const val IN_PROGRESS = "in_progress"
    /**
     * The value is the shorter dispute_ltv, not the constant's name in lower case.
     */
    const val DISPUTE_LIQUIDATION = "dispute_ltv"
}
