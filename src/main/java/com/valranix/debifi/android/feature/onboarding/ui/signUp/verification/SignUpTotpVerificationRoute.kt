/*
 * Serializable navigation destination that carries the email and otp strings as its arguments.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import kotlinx.serialization.Serializable

@Serializable
data class SignUpTotpVerificationRoute(
    val email: String,
    val otp: String
)
