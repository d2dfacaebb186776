package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three keys must be present when decoding, since none has a default.
 */
@Serializable
class ContractJsonModel(
    private val id: String,
    private val value: String,
    private val contract: InternalContract,
) {
    @Serializable
    data class InternalContract(
        val id: String? = null,
    )

    @Serializable
    data class IdentityVerificationSharingRequest(
        @SerialName("identity_verification_application")
        val application: Application? = null,
        @SerialName("provider_trader_url")
        val providerTraderURL: String? = null,
    ) {
        /**
         * Decoding fails without id or provider_name; kind may be missing.
         */
        @Serializable
        data class Application(
            val id: String,
            val kind: String? = null,
            @SerialName("provider_name")
            val providerName: String,
        )
    }
}
