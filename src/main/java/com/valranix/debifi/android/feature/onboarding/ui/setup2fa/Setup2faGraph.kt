package com.valranix.debifi.android.feature.onboarding.ui.setup2fa

import kotlinx.serialization.Serializable

/**
 * 2FA setup nav subgraph key.
 */
@Serializable
data object Setup2faGraph
