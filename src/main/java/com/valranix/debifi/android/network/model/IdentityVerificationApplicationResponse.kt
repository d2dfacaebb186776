/*
 * Wraps a status string around exactly one IdentityVerificationApplication.
 */
package com.valranix.debifi.android.network.model

data class IdentityVerificationApplicationResponse(
    val status: String,
    val identity_verification_application: IdentityVerificationApplication
)
