package com.valranix.debifi.android.feature.action.ui.key

import kotlinx.serialization.Serializable

/**
 * The empty default lets this be built or decoded without a contractId.
 */
@Serializable
data class ProvideKeyRoute(val contractId: String = "")
