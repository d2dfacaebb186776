/*
 * Marked for kotlinx.serialization, which by default uses its single property name as the encoded
 * key.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProvideKycLinkRequest(
    val identity_verification_url: String
)
