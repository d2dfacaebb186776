/*
 * Holds two mutable, non-null codes; @Serializable makes kotlinx.serialization generate a
 * serializer that uses the property names as written, underscores included.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Change2faModel (
    var otp_code: String,
    var totp_code: String
)
