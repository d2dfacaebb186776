/*
 * Holds contract list filters; defaults select all currencies and include active, completed and
 * cancelled contracts.
 */
package com.valranix.debifi.android.model.ui

import com.valranix.debifi.android.ui.main.FilterPaymentMethod

data class ContractFilters(
    val paymentMethod: FilterPaymentMethod = FilterPaymentMethod.ALL_CURRENCIES,
    val activeContracts: Boolean = true,
    val completedContracts: Boolean = true,
    val cancelledContracts: Boolean = true
)
