/*
 * Holds the three contract tallies produced by calculateContractCounts.
 */
package com.valranix.debifi.android.model.ui

data class ContractCounts(
    val active: Int,
    val completed: Int,
    val cancelled: Int,
)
