/*
 * Shows one contract from a lazy list as a card and tags each action click with that contract's id
 * before passing it to the caller.
 */
package com.valranix.debifi.android.ui.contracts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.ui.ContractCard
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

@Composable
fun LazyItemScope.ContractItem(
    items: List<ContractUiModel>,
    index: Int,
    onContractClick: (String) -> Unit,
    onActionClick: (String, ContractAction) -> Unit,
) {
    // items[index] throws if the index is outside the list, so callers must pass an index taken
    // from this same list.
    val contract = items[index]
    ContractCard(
        contract = contract,
        onContractClick = onContractClick,
        onActionClick = { action -> onActionClick(contract.id, action) },
    )
}
