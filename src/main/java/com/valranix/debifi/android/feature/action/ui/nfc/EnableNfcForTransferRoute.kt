/*
 * Serializable navigation route whose three fields travel as typed destination arguments.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import kotlinx.serialization.Serializable

@Serializable
internal data class EnableNfcForTransferRoute(
    val notificationId: Long,
    val keySourceId: String,
    val lastDerivationIndex: Int,
)
