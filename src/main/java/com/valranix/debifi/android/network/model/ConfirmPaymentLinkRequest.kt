/*
 * Sends several loan transaction IDs together with a single TOTP code string.
 */
package com.valranix.debifi.android.network.model

data class ConfirmPaymentLinkRequest(
    val loan_transaction_ids: List<String>,
    val totp_code: String
)
