package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ContractJsonModel(
    private val id: String,
    private val value: String,
) {
    @Serializable
    data class KeySource(
        val id: String,
        val name: String,
        val kind: Kind,

        @SerialName("derivation_index")
        val derivationIndex: Int,

        @SerialName("client_data")
        val clientData: ClientData,
        ){
        /**
         * xfp defaults to null, so client_data may omit it.
         */
        @Serializable
        data class ClientData(
            val xfp: String? = null,
        )
        enum class Kind {
            /**
             * Decoding matches these wire strings, not the constant names, so constants can be
             * renamed but the strings must stay.
             */
            @SerialName("mnemonic") Mnemonic,
            @SerialName("coldcard") ColdCardMk4,
            @SerialName("coldcard_q") ColdCardQ,
            @SerialName("tap_signer") TapSigner,
        }
    }
}
