package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import kotlinx.serialization.Serializable

/** Type-safe route for [SetupPinDoneScreen]. */
@Serializable
data object SetupPinDoneRoute
