/*
 * Wraps the single status string returned after a contract is signed.
 */
package com.valranix.debifi.android.network.model

data class SignContractResponse(
    val status: String,
)
