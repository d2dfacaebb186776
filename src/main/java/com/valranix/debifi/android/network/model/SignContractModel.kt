/*
 * Carries one signature string, the whole payload for signing a contract.
 */
package com.valranix.debifi.android.network.model

data class SignContractModel(
    val signature: String,
)
