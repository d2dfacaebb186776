/*
 * A serializable navigation route whose contractId goes back to the caller along with the chosen
 * source.
 */
package com.valranix.debifi.android.feature.action.ui.source

import kotlinx.serialization.Serializable

@Serializable
data class SelectKeySourceRoute(
    val contractId: String
)
