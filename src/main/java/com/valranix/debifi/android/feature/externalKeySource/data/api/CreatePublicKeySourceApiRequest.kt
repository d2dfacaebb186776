package com.valranix.debifi.android.feature.externalKeySource.data.api

/**
 * Request body carrying an escrow public key source.
 */
data class CreatePublicKeySourceApiRequest(
    val escrow_public_key_source: Source
) {
    data class Source(
        val name: String,
        val kind: String,
        val client_data: ClientData
    )

    /**
     * Only the fingerprint is sent as client data.
     */
    data class ClientData(
        val xfp: String
    )
}
