package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable

/** Explicit graph route (distinct from any screen route). */
@Serializable
data object Change2faGraph
