/*
 * Pairs a fixed email address with an OTP code that stays reassignable after construction.
 */
package com.valranix.debifi.android.network.model

data class ConfirmEmailModel(
    val email: String,
    var otp_code: String,
)
