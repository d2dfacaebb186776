package com.valranix.debifi.android.feature.action.ui.sign

import kotlinx.serialization.Serializable

/**
 * contractId has no default, so every instance must supply one.
 */
@Serializable
data class SignKeyGraph(val contractId: String)
