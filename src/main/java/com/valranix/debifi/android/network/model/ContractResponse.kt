/*
 * Kotlinx-serialization model of a contract: id, state and updated_at are required, while the
 * identity verification URL and provider name default to null when missing.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractResponse(
    val id: String,
    val state: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("identity_verification_url") val identityVerificationUrl: String? = null,
    @SerialName("identity_verification_provider_name") val identityVerificationProviderName: String? = null
)
