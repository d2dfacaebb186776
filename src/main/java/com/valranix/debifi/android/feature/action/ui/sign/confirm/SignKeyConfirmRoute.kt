package com.valranix.debifi.android.feature.action.ui.sign.confirm

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

/**
 * Serializable route arguments; signedPsbt may be omitted and then takes its default.
 */
@Serializable
data class SignKeyConfirmRoute(
    val contractId: String,
    val keyId: String,
    val keyType: KeySource.Type,
    val signType: SignType,
    val signedPsbt: String = ""
)
