/*
 * Reply to fetching a contract: a status string and its contract details.
 */
package com.valranix.debifi.android.network.model

data class GetContractResponse(
    val status: String,
    val contract: ContractDetailsResponseModel
)
