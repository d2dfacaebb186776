/*
 * Wraps one server notification and turns its event string into display text and an action flag.
 * The type half of the flag is computed once from ServerNotificationTypes at construction and
 * combined with the mutable canOpen on each isActionRequired call. Titles and bodies come from
 * fixed tables keyed by the exact event string, and getBodyText prefers the server body before
 * falling back to those tables.
 */
package com.valranix.debifi.android.model

class Notification(
    val id: String,
    val event: String,
    val createdAt: String,
    var canOpen: Boolean,
    val isRead: Boolean,
    val contractId: String?,
    val title: String,
    val body: String,
    payload: String,
) {
    val payload: String = payload

    /**
     * Evaluated once when the object is built, so it depends only on the read-only event.
     */
    private val isActionRequiredType: Boolean = ServerNotificationTypes.isTypeActionRequired(event)

    fun isActionRequired(): Boolean {
        // canOpen is a var, so this answer can change after construction while the type half stays
        // fixed; an action-required event with canOpen false gives false.
        return canOpen && isActionRequiredType
    }

    // Fallback title derived from the event type
    fun legacyTitle(): String {
        // Matching is exact and case-sensitive, so any unlisted event yields an empty string
        // rather than a generic title.
        return when (event) {
            "accept_offer_required" -> "Offer Acceptance Required"
            "collateral_release_required_borrower", "collateral_release_required_lender" -> "Collateral refund required"
            "btc_deposit_locked" -> "BTC deposit is locked"
            "btc_deposit_required" -> "Collateral deposit required"
            "collateral_release_required_ltv_liquidation", "repayment_overdue_release_required_liquidation" -> "Confirm collateral release"
            "repayment_confirmation_required" -> "Repayment confirmation required"
            "collateral_refund_required_liquidation", "collateral_refund_required_ltv_liquidation" -> "Confirm collateral refund"
            "origination_fee_required", "origination_fee_payment_required" -> "Origination fee required"
            "collateral_release_required_liquidation" -> "Confirm collateral release"
            "repayment_required" -> "Repayment required"
            "loan_transfer_required" -> "Loan transfer required"
            "confirm_loan_transfer" -> "Confirm loan transfer"
            "Bitcoin address required", "bitcoin_address_required_liquidation" -> "Bitcoin address required"
            "public_key_required" -> "Public key required"
            "signing_required" -> "Signature required"
            else -> ""
        }
    }

    // Fallback body text derived from the event type, used when the server sends no body
    fun legacyBody(
        identityKind: String = "",
        userRole: String = ""
    ): String {
        return when (event) {
            "accept_offer_required" -> if (identityKind == "kyb") {
                "Please review KYB application and accept offer"
            } else {
                "Please review KYC application and accept offer"
            }
            "collateral_release_required_borrower", "collateral_release_required_lender" -> "Proceed with collateral refund"
            "btc_deposit_locked" -> "BTC deposit is locked in escrow"
            "btc_deposit_required" -> "Please deposit BTC to escrow"
            "collateral_release_required_ltv_liquidation", "repayment_overdue_release_required_liquidation" -> "Proceed with signing release transaction"
            "repayment_confirmation_required" -> "Proceed with confirmation"
            "collateral_refund_required_liquidation", "collateral_refund_required_ltv_liquidation" -> {
                // Compared to the literal "LENDER", so the default empty role or "BORROWER" both
                // get the plain refund wording.
                if (userRole == UserRoles.LENDER) {
                    "Proceed with signing borrower's refund transaction"
                } else {
                    "Proceed with signing refund transaction"
                }
            }
            "origination_fee_required" -> "Please sign the transaction to confirm borrower's origination fee"
            "origination_fee_payment_required" -> "Please sign the transaction to confirm origination fee payment"
            "collateral_release_required_liquidation" -> "Proceed with signing release transaction"
            "repayment_required" -> "Proceed with loan repayment"
            "loan_transfer_required" -> "Please continue with loan transfer to the borrower"
            "confirm_loan_transfer" -> "Please confirm receipt of the loan transfer"
            "Bitcoin address required", "bitcoin_address_required_liquidation" -> "Awaiting Bitcoin address"
            "public_key_required" -> "Provide your public key to initiate contract"
            "signing_required" -> "Please sign to start the contract"
            else -> ""
        }
    }

    fun getBodyText(): String {
        // Only an empty body triggers the fallback; a body of spaces counts as present and is
        // returned as is.
        return if (body.isNotEmpty()) {
            body
        } else {
            // Called with defaults, so for accept_offer_required with an empty body this returns
            // "Please review KYC application and accept offer", and refund events always get the
            // non-lender text.
            legacyBody()
        }
    }
}
