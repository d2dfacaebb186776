package com.valranix.debifi.android.feature.key.data.mapper

import com.valranix.debifi.android.feature.key.data.api.KeySourceApiModel
import com.valranix.debifi.android.feature.key.data.api.KeySourceApiResponse
import com.valranix.debifi.android.feature.key.data.api.KeySourcesApiResponse
import com.valranix.debifi.android.feature.key.model.KeySource

/** Gets a list of key sources from the [KeySourcesApiResponse.escrow_public_key_sources] list. */
fun KeySourcesApiResponse.toModels(): List<KeySource> {
    // Statuses other than "ok" give an empty list; unsupported entries are dropped without failing
    // the rest.
    return if (status == "ok") {
        escrow_public_key_sources.mapNotNull { it.toModelOrNull() }
    } else {
        emptyList()
    }
}

/** Gets a [KeySource] model from the [escrow_public_key_source] object */
fun KeySourceApiResponse.toModel(): KeySource? {
    return if (status == "ok") {
        escrow_public_key_source.toModelOrNull()
    } else null
}

/** Creates a [KeySource] from its [KeySourceApiModel] counterpart, or returns null for an unsupported kind */
private fun KeySourceApiModel.toModelOrNull(): KeySource? {
    // Each kind is accepted only with its matching hardware flag; a hardware mnemonic or
    // non-hardware coldcard returns null.
    val type = if (kind == KeySourceApiModel.TYPE_MNEMONIC && !hardware) {
        KeySource.Type.Mnemonic
    } else if (kind == KeySourceApiModel.TYPE_COLD_CARD_MK4 && hardware) {
        KeySource.Type.ColdCardMk4
    } else if (kind == KeySourceApiModel.TYPE_COLD_CARD_Q && hardware) {
        KeySource.Type.ColdCardQ
    } else return null

    // Missing client_data or xfp becomes an empty string.
    return KeySource(
        type = type,
        id = id,
        enabled = enabled,
        lastDerivationIndex = last_derivation_index,
        name = name,
        xfp = client_data?.xfp.orEmpty(),
        hardware = hardware
    )
}
