package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable

/**
 * Serializable so type-safe navigation can use it as an argument-free route.
 */
@Serializable
data object Change2faVerificationRoute
