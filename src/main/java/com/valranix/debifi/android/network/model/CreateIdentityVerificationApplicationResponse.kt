/*
 * Reply to creating an identity verification application: a status string and the application.
 */
package com.valranix.debifi.android.network.model

data class CreateIdentityVerificationApplicationResponse(
    val status: String,
    val identity_verification_application: IdentityVerificationApplication
)
