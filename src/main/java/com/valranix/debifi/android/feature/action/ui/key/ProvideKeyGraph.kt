package com.valranix.debifi.android.feature.action.ui.key

import kotlinx.serialization.Serializable

/**
 * contractId has no default, so decoding fails when the field is absent.
 */
@Serializable
data class ProvideKeyGraph(val contractId: String)
