/*
 * Holds a serializable two-factor reply: status, TOTP seed and backup code list, all reassignable.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class Change2faResponse(
    var status: String,
    var totp_seed: String,
    var backup_codes: List<String>,
)
