/*
 * Holds user-facing error messages identical to the BackendErrorMappings texts for the same-named
 * codes. The two are separate copies, so editing one does not update the other.
 */
package com.valranix.debifi.android.utils

object ErrorTexts {
    const val INVALID_OTP_CODE = "Invalid verification code"
    const val INVALID_TOTP_CODE = "Invalid 2FA code"
    const val INVALID_TLS_CERTIFICATE = "Invalid TLS certificate"
    const val INVALID_TOKEN = "Invalid token"
    const val EMAIL_IS_NOT_CONFIRMED = "Email is not confirmed"
    const val TOO_MANY_ATTEMPTS = "Too many invalid code attempts"
    const val TOO_MANY_REQUESTS = "Request limit reached"
    const val XPUB_ALREADY_IN_USE = "The provided xpub is already used"
    const val INVALID_PSBT = "Invalid PSBT"
}
