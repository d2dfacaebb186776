/*
 * Serializable navigation destination that carries the contract id, signing type and key source
 * type for the airgap PSBT download screen.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

@Serializable
data class DownloadPsbtAirgapRoute(
    val contractId: String,
    val signType: SignType,
    val keyType: KeySource.Type,
)
