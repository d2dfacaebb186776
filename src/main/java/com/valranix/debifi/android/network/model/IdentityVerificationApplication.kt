/*
 * Holds one identity verification application as an immutable data class; the properties typed
 * with ? may be null, and the others must always be supplied.
 */
package com.valranix.debifi.android.network.model

data class IdentityVerificationApplication(
    val id: String,
    val kind: String,
    val provider: String,
    val provider_name: String,
    val level: String,
    val valid_until: String?,
    val state: String,
    val provider_applicant_url: String?,
    val offer_id: String?,
    val message: String?,
    val country_of_residence: String?,
    val available_for_new_contract: Boolean
)
