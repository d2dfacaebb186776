/*
 * Maps error code strings to user-facing messages for lookup with get(code), which gives null for
 * any code without an entry. Because it extends HashMap, it is a single mutable map shared by all
 * callers.
 */
package com.valranix.debifi.android.utils

/**
 * Every message text equals the ErrorTexts constant of the same name, and VALIDATION, ERROR_CODE
 * and INVALID_CREDENTIALS have no entry.
 */
object BackendErrorMappings : HashMap<String, String>(
    mapOf(
        ErrorCodes.INVALID_OTP_CODE to "Invalid verification code",
        ErrorCodes.INVALID_TOTP_CODE to "Invalid 2FA code",
        ErrorCodes.INVALID_TLS_CERTIFICATE to "Invalid TLS certificate",
        ErrorCodes.INVALID_TOKEN to "Invalid token",
        ErrorCodes.EMAIL_IS_NOT_CONFIRMED to "Email is not confirmed",
        ErrorCodes.TOO_MANY_ATTEMPTS to "Too many invalid code attempts",
        ErrorCodes.INVALID_PSBT to "Invalid PSBT",
        ErrorCodes.XPUB_ALREADY_IN_USE to "The provided xpub is already used",
        "too_many_requests" to "Request limit reached"
    )
)
