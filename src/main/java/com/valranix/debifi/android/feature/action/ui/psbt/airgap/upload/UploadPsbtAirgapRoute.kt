/*
 * Defines a serializable navigation destination that carries the sign type, the amount text and
 * the key type as route arguments.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

@Serializable
data class UploadPsbtAirgapRoute(
    val signType: SignType,
    val amount: String,
    val keyType: KeySource.Type,
)
