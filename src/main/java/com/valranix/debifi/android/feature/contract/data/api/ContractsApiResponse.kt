/*
 * Holds one page of the contract list: the reported total, the page limit and each contract as raw
 * JSON text.
 */
package com.valranix.debifi.android.feature.contract.data.api

import com.valranix.debifi.android.feature.contract.model.ContractRawJson

data class ContractsApiResponse(
    val total: Int,
    val paginationLimit: Int,
    val contracts: List<ContractRawJson>,
)
