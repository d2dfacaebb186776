package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource

import kotlinx.serialization.Serializable

/**
 * Serialized whole, so SignType and KeySource.Type must be serializable too.
 */
@Serializable
data class ExportPsbtNfcRoute(
    val contractId: String,
    val signType: SignType,
    val keyType: KeySource.Type,
)
