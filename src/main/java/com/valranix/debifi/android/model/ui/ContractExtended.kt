/*
 * Pairs ContractDetails with optional collateral, address and key-derivation values, all
 * defaulting to null.
 */
package com.valranix.debifi.android.model.ui

data class ContractExtended(
    val details: ContractDetails,
    val collateralVolume: String? = null,
    val collateralValue: String? = null,
    val btcAddress: String? = null,
    val keySourceId: String? = null,
    val epksDerivationIndex: Int? = null
)
