/*
 * Holds the older notification type strings for each action a borrower or lender is asked to take.
 * These cover accepting offers, signing, keys and addresses, fees, deposits, transfers, repayment
 * and collateral release or refund. Incoming notification types are matched against these exact
 * values.
 */
package com.valranix.debifi.android.model

object LegacyNotificationTypes {
    const val ACCEPT_OFFER_REQUIRED = "accept_offer_required"

    const val SIGNING_REQUIRED = "signing_required"
    const val PUBLIC_KEY_REQUIRED = "public_key_required"
    const val CONFIRM_LOAN_TRANSFER = "confirm_loan_transfer"

    /**
     * Unlike every other value here, this one is a capitalised phrase with spaces, so it must be
     * matched exactly as written.
     */
    const val BITCOIN_ADDRESS_REQUIRED = "Bitcoin address required"
    const val BITCOIN_ADDRESS_REQUIRED_LIQUIDATION = "bitcoin_address_required_liquidation"
    const val ORIGINATION_FEE_REQUIRED = "origination_fee_required"
    const val ORIGINATION_FEE_PAYMENT_REQUIRED = "origination_fee_payment_required"
    const val BTC_DEPOSIT_REQUIRED = "btc_deposit_required"
    const val LOAN_TRANSFER_REQUIRED = "loan_transfer_required"
    const val BTC_DEPOSIT_LOCKED = "btc_deposit_locked"
    const val REPAYMENT_REQUIRED = "repayment_required"
    const val REPAYMENT_CONFIRMATION_REQUIRED = "repayment_confirmation_required"
    const val COLLATERAL_RELEASE_REQUIRED_BORROWER = "collateral_release_required_borrower"
    const val COLLATERAL_RELEASE_REQUIRED_LENDER = "collateral_release_required_lender"
    /**
     * The liquidation and ltv_liquidation variants of collateral refund and release are separate
     * strings, each with its own constant.
     */
    const val COLLATERAL_REFUND_REQUIRED_LIQUIDATION = "collateral_refund_required_liquidation"
    const val COLLATERAL_RELEASE_REQUIRED_LTV_LIQUIDATION = "collateral_release_required_ltv_liquidation"
    const val COLLATERAL_REFUND_REQUIRED_LTV_LIQUIDATION = "collateral_refund_required_ltv_liquidation"
    const val COLLATERAL_RELEASE_REQUIRED_LIQUIDATION = "collateral_release_required_liquidation"
    const val REPAYMENT_OVERDUE_RELEASE_REQUIRED_LIQUDATION = "repayment_overdue_release_required_liquidation"
}
