/*
 * Reply to requesting a TOTP OTP code, carrying only a status string.
 */
package com.valranix.debifi.android.network.model

data class CreateOtpCodeForTotpResponse(
    val status: String
)
