/*
 * Serializable wrapper carrying one contract as its only field.
 */
package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PayloadContractWrapperModel(
    val contract: ContractJsonModel,
)
