/*
 * Groups an id, trader URL and verification application, all nullable with null defaults.
 */
package com.valranix.debifi.android.network.model

data class IdentityVerificationSharingRequestModel(
    val id: String? = null,
    val provider_trader_url: String? = null,
    val identity_verification_application: IdentityVerificationApplicationModel? = null
)
