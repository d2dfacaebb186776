/*
 * Reply to listing identity verification applications, with no status field.
 */
package com.valranix.debifi.android.network.model

data class GetIdentityVerificationApplicationsResponse(
    val identity_verification_applications: List<IdentityVerificationApplication>
)
