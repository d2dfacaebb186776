package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractJsonModel(val value: String) {
    /**
     * Only you_confirmed lacks a default, so decoding fails when that key is absent; other missing
     * keys become null or false. Unconfirmed volume is read as a number, confirmed volume and
     * value as strings.
     */
    @Serializable
    data class Escrow(
        @SerialName("address") val address: String? = null,
        @SerialName("witness_script_hex") val witnessScriptHex: String? = null,
        @SerialName("you_provided_public_key") val youProvidedPublicKey: Boolean = false,
        @SerialName("you_confirmed") val youConfirmed: Boolean,
        @SerialName("counterparty_confirmed") val counterpartyConfirmed: Boolean = false,
        @SerialName("counterparty_provided_public_key") val counterpartyProvidedPublicKey: Boolean = false,
        @SerialName("arbiter_confirmed") val arbiterConfirmed: Boolean = false,
        @SerialName("arbiter_provided_public_key") val arbiterProvidedPublicKey: Boolean = false,
        @SerialName("unconfirmed_escrow_volume") val unconfirmedEscrowVolume: Double? = null,
        @SerialName("confirmed_escrow_volume") val confirmedEscrowVolume: String? = null,
        @SerialName("confirmed_escrow_value") val confirmedEscrowValue: String? = null
    )
}
