/*
 * Holds the mutable OTP code sent when creating a TOTP seed.
 */
package com.valranix.debifi.android.network.model

data class CreateTotpSeedModel(var otp_code: String)
