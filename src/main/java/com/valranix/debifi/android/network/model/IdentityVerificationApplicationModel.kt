/*
 * Carries a smaller set of application fields; kind and offer_id default to null when a caller
 * leaves them out.
 */
package com.valranix.debifi.android.network.model

data class IdentityVerificationApplicationModel(
    val id: String,
    val kind: String? = null,
    val provider_name: String,
    val provider_applicant_url: String,
    val offer_id: String? = null
)
