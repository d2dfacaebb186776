/*
 * Wraps one read-only TOTP code string as its entire content.
 */
package com.valranix.debifi.android.network.model

data class ConfirmTotpModel(
    val totp_code: String,
)
