/*
 * Serializable navigation destination for the final result screen of the change-2FA flow.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable

@Serializable
data object Change2faDoneRoute
