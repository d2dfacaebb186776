/*
 * Sorts contracts into active, completed and cancelled counts, with each contract landing in
 * exactly one bucket; an empty list gives all zeros.
 */
@file:JvmName("ContractCountsKt")

package com.valranix.debifi.android.model.ui

import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

fun calculateContractCounts(contracts: List<ContractUiModel>): ContractCounts {
    var active = 0
    var completed = 0
    var cancelled = 0

    for (contract in contracts) {
        when {
            // Cancellation is checked before state, so a cancelled Completed contract counts only
            // as cancelled.
            contract.isCanceled -> cancelled++
            contract.state is ContractState.Completed || contract.state is ContractState.Liquidated -> completed++
            else -> active++
        }
    }

    return ContractCounts(
        active = active,
        completed = completed,
        cancelled = cancelled,
    )
}
