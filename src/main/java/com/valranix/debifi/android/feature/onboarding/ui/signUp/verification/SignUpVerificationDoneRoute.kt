/*
 * Serializable navigation key, with no arguments, for the verification-done screen.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import kotlinx.serialization.Serializable

@Serializable
object SignUpVerificationDoneRoute
