/*
 * Request body that wraps identity verification application parameters under one snake_case field.
 */
package com.valranix.debifi.android.network.model

data class CreateIdentityVerificationApplicationRequest(
    val identity_verification_application: IdentityVerificationApplicationParams
)
