/*
 * Serializable navigation route carrying the email address being verified.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification

import kotlinx.serialization.Serializable

@Serializable
internal data class SignInVerificationRoute(val email: String)
