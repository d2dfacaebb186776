/*
 * Serializable holder for contract validation errors, which default to null when that key is
 * absent.
 */
package com.valranix.debifi.android.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationErrors(
    val contract: ContractValidationErrors? = null,
)
