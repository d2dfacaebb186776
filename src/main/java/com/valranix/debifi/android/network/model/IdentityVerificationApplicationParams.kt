/*
 * Groups provider, level and offer_id; each may be null, but none has a default, so callers must
 * pass all three.
 */
package com.valranix.debifi.android.network.model

data class IdentityVerificationApplicationParams(
    val provider: String?,
    val level: String?,
    val offer_id: String?
)
