/*
 * Serializable route key that identifies the nested device-linking navigation graph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link

import kotlinx.serialization.Serializable

@Serializable
data object LinkDeviceGraph
