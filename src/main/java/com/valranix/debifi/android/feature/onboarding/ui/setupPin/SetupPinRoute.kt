/*
 * Serializable type-safe route for the PIN entry destination in SetupPinGraph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import kotlinx.serialization.Serializable

@Serializable
data object SetupPinRoute
