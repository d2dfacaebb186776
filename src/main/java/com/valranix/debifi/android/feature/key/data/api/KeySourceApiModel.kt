/*
 * Holds one key source as the API returns it; the mapper accepts only these kinds, each paired
 * with a fixed hardware flag.
 */
package com.valranix.debifi.android.feature.key.data.api

data class KeySourceApiModel(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val kind: String,
    val client_data: ClientData? = null,
    val last_derivation_index: Int,
    val hardware: Boolean
) {
    companion object {
        const val TYPE_MNEMONIC = "mnemonic"
        const val TYPE_COLD_CARD_MK4 = "coldcard"
        const val TYPE_COLD_CARD_Q = "coldcard_q"
    }

    /**
     * A missing xfp becomes an empty string in the mapper.
     */
    data class ClientData(
        val xfp: String? = null
    )
}
