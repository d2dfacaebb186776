/*
 * Type-safe navigation destination for the OTP step of 2FA setup.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp

import kotlinx.serialization.Serializable

@Serializable
data object Setup2faOtpRoute
