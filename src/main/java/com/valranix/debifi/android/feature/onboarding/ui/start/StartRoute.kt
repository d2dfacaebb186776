/*
 * Start-screen route key, whose serialized name SerialName fixes to Start.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Start")
object StartRoute
