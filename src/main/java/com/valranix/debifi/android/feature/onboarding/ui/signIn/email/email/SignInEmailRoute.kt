/*
 * Serializable type-safe route for the email entry screen.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.email

import kotlinx.serialization.Serializable

@Serializable
data object SignInEmailRoute
