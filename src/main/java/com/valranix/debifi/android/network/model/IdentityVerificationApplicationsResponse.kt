/*
 * Bundles a status string, a list of applications, a filters map and the contract feature's
 * Pagination in one immutable value.
 */
package com.valranix.debifi.android.network.model

import com.valranix.debifi.android.feature.contract.model.Pagination

data class IdentityVerificationApplicationsResponse(
    val status: String,
    val identity_verification_applications: List<IdentityVerificationApplication>,
    val filters: Map<String, Any>,
    val pagination: Pagination
)
