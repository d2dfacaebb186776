package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

/**
 * Takes the same key id and type as the airgap route. Any field added must also be serializable.
 */
@Serializable
data class ProvideKeyNfcRoute(
    val keyId: String,
    val keyType: KeySource.Type,
)
