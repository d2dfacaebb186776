/*
 * Holds error code strings. Most of them key messages in BackendErrorMappings, while VALIDATION,
 * ERROR_CODE, INVALID_CREDENTIALS, FINGERPRINT_MISMATCH, TOTP_CODE_IS_ABSENT and
 * CONFIRMED_TOTP_SECRET_ALREADY_PRESENT have no message there.
 */
package com.valranix.debifi.android.utils

object ErrorCodes {
    const val XPUB_ALREADY_IN_USE = "xpub_already_in_use"
    const val INVALID_TOTP_CODE = "invalid_totp_code"
    const val INVALID_TOKEN = "invalid_token"
    const val VALIDATION = "validation"
    const val ERROR_CODE = "error_code"
    const val TOO_MANY_ATTEMPTS = "too_many_invalid_code_attempts"
    /**
     * The string value differs from the constant name, so compare against this constant rather
     * than a guessed literal.
     */
    const val FINGERPRINT_MISMATCH = "single_master_fingerprint_per_user"
    const val INVALID_OTP_CODE = "invalid_otp_code"
    const val INVALID_PSBT = "invalid_psbt"
    const val INVALID_CREDENTIALS = "invalid_credentials"
    /**
     * BackendErrorMappings keys this same string as a literal, so changing the value here leaves
     * that entry unchanged.
     */
    const val TOO_MANY_REQUESTS = "too_many_requests"
    const val INVALID_TLS_CERTIFICATE = "invalid_tls_certificate"
    const val EMAIL_IS_NOT_CONFIRMED = "email_is_not_confirmed"
    const val TOTP_CODE_IS_ABSENT = "totp_code_is_absent"
    const val CONFIRMED_TOTP_SECRET_ALREADY_PRESENT = "confirmed_totp_secret_already_present"
}
