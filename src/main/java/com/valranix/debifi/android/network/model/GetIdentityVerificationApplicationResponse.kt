/*
 * Reply to fetching one identity verification application, with no status field.
 */
package com.valranix.debifi.android.network.model

data class GetIdentityVerificationApplicationResponse(
    val identity_verification_application: IdentityVerificationApplication
)
