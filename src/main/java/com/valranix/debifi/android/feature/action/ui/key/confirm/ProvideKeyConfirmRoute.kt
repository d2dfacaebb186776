package com.valranix.debifi.android.feature.action.ui.key.confirm

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

/**
 * xPub, derivationPath and xfp default to empty strings, so a route needs only contractId, keyId
 * and keyType.
 */
@Serializable
data class ProvideKeyConfirmRoute(
    val contractId: String,
    val keyId: String,
    val keyType: KeySource.Type,
    val xPub: String = "",
    val derivationPath: String = "",
    val xfp: String = ""
)
