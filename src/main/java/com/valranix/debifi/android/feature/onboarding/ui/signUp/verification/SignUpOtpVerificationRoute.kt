/*
 * Serializable navigation route carrying the email that the OTP verification screen works with.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import kotlinx.serialization.Serializable

@Serializable
data class SignUpOtpVerificationRoute(
    val email: String,
)
