package com.valranix.debifi.android.feature.onboarding.ui.signUp.email

import kotlinx.serialization.Serializable

/**
 * Serializable is required to use this object as a type-safe navigation route.
 */
@Serializable
internal data object SignUpEmailRoute
