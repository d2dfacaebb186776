package com.valranix.debifi.android.feature.action.ui.method

import kotlinx.serialization.Serializable

/**
 * Navigation route for choosing how a key is transferred. Carries the notification
 * and the key source (with its last derivation index) the transfer belongs to.
 */
@Serializable
data class SelectKeyTransferMethodRoute(
    val notificationId: Long,
    val keySourceId: String,
    val lastDerivationIndex: Int,
)
