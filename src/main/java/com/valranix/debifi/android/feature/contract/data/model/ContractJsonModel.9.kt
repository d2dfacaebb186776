package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractJsonModel (
    val value: String
) {
    /**
     * The JSON key is snake_case derivation_path, not the property name.
     */
    @Serializable
    data class DerivationScheme(
        @SerialName("derivation_path")
        val derivationPath: String
    )

    /**
     * Decoding fails if youConfirmed is absent because it has no default; every other field falls
     * back to false or null when its key is missing.
     */
    @Serializable
    data class Escrow(
        val address: String? = null,
        val witnessScriptHex: String? = null,
        val youProvidedPublicKey: Boolean = false,
        val youConfirmed: Boolean,
        val counterpartyConfirmed: Boolean = false,
        val counterpartyProvidedPublicKey: Boolean = false,
        val arbiterConfirmed: Boolean = false,
        val arbiterProvidedPublicKey: Boolean = false,
        val unconfirmedEscrowVolume: Double? = null,
        val confirmedEscrowVolume: String? = null,
        val confirmedEscrowValue: String? = null
    )

}
