/*
 * Carries only the status string sent back after a public key is provided for escrow.
 */
package com.valranix.debifi.android.network.model

data class ProvidePublicKeyForEscrowResponse(
    val status: String,
)
