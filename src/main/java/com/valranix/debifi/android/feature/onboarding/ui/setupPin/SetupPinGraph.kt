/*
 * Serializable type-safe route that names the nested PIN setup graph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import kotlinx.serialization.Serializable

@Serializable
data object SetupPinGraph
