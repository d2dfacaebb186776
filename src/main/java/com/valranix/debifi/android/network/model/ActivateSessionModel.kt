/*
 * Carries an email with two codes; totp_code may be null, and only otp_code can be reassigned
 * after construction.
 */
package com.valranix.debifi.android.network.model

data class ActivateSessionModel (
    val email: String,
    var otp_code: String,
    val totp_code: String?
)
