/*
 * Serializable type-safe route for the link-done screen.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done

import kotlinx.serialization.Serializable

@Serializable
data object LinkDoneRoute
