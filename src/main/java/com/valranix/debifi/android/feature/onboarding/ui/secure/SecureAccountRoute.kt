/*
 * Serializable singleton key for the secure-account hub navigation destination.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure

import kotlinx.serialization.Serializable

@Serializable
data object SecureAccountRoute
