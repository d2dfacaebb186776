/*
 * Serializable navigation route carrying a notification id, key source id and kind string.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import kotlinx.serialization.Serializable

@Serializable
data class EnableNfcForSignRoute(
    val notificationId: Long,
    val keySourceId: String,
    val kind: String,
)
