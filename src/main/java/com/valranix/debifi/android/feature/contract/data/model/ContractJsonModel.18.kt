package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ContractJsonModel(
    private val id: String,
    private val state: String,
    private val value: String,
) {
    /**
     * The signature flags are read from snake_case keys, and address, psbtHex and state may be
     * null.
     */
    @Serializable
    data class WaitingEscrowRelease(
        val id: String,
        val kind: String,
        val value: String,
        val volume: String,
        val address: String?,
        @SerialName("borrower_signed") val borrowerSigned: Boolean,
        @SerialName("lender_signed") val lenderSigned: Boolean,
        @SerialName("psbt_hex") val psbtHex: String?,
        val state: State?,
    ) {
        /**
         * Each state decodes only from the snake_case name above it; any other string fails
         * decoding unless the Json configuration allows it.
         */
        enum class State {
            @SerialName("broadcasted")
            Broadcasted,

            @SerialName("waiting_for_signatures")
            WaitingForSignatures,

            @SerialName("waiting_for_address")
            WaitingForAddress,

            @SerialName("waiting_for_sequence")
            WaitingForSequence,
        }
    }

}
