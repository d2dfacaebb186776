/*
 * Serializable body holding one optional list of strings under identity_verification_url, left
 * null when that key is missing.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractValidationErrors(
    @SerialName("identity_verification_url") val identityVerificationUrl: List<String>? = null
)
