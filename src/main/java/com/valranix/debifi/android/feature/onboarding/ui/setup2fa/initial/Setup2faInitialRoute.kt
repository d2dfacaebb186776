package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial

import kotlinx.serialization.Serializable

/**
 * Serializable so navigation can use it as an argument-free route.
 */
@Serializable
data object Setup2faInitialRoute
