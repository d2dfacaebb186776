/*
 * Models a KYC-link reply; kotlinx serialization falls back to a null contract when the field is
 * absent.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProvideKycLinkResponse(
    val status: String,
    val contract: ContractResponse? = null,
)
