/*
 * Pairs a contract with a key source id and derivation index, both nullable.
 */
package com.valranix.debifi.android.feature.contract.model

data class ContractDetails(
    val contract: Contract,
    val keySourceId: String?,
    val keySourceDerivationIndex: Int?,
)
