/*
 * Serializable navigation route that carries the notification id, key source id and last
 * derivation index.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import kotlinx.serialization.Serializable

@Serializable
data class ProvideKeyViaNfcRoute(
    val notificationId: Long,
    val keySourceId: String,
    val lastDerivationIndex: Int,
)
