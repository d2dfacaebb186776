package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

/**
 * Both fields are encoded with the route, so any field added here must also be serializable.
 */
@Serializable
data class ProvideKeyAirgapRoute(
    val keyId: String,
    val keyType: KeySource.Type,
)
