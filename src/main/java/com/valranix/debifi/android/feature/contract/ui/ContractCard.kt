/*
 * Renders one contract as a clickable card, with an icon on the left and a column of details on
 * the right: amount and payment type, id, duration and APR, state, then the action area. Every
 * sub-component reads the same ContractUiModel. The composable holds no state of its own. Card
 * taps report the contract id, and the action area is handed onActionClick unchanged.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardActions
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardAmount
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardApr
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardDuration
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardIcon
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardId
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardPaymentType
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardState
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.ui.design.DebSpacerSmall

/**
 * 계약 정보를 카드 형태로 표시하는 컴포저블
 */
@Composable
fun ContractCard(
    contract: ContractUiModel,
    onContractClick: (String) -> Unit,
    onActionClick: (ContractAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card-level click passes only contract.id, not the whole model, to onContractClick.
    ContentCard(
        modifier = modifier,
        onClick = { onContractClick(contract.id) },
    ) {
        // Top alignment keeps the icon level with the first detail row however tall the column
        // grows.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Contract icon
            ContractCardIcon(contract)

            // Contract details and actions
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Main content
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Amount and payment type share an 8.dp-spaced row centered vertically, so
                    // texts of different heights line up on their middles.
                    ContractCardAmount(contract)
                    ContractCardPaymentType(contract)
                }

                // This spacer sits between two 4.dp gaps from the column's spacedBy, so the
                // visible gap is the spacer height plus 8.dp.
                DebSpacerSmall()

                ContractCardId(contract)

                DebSpacerSmall()

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Duration and APR use the same row layout as amount and payment type.
                    ContractCardDuration(contract)
                    ContractCardApr(contract)
                }

                DebSpacerSmall()

                // No spacer follows the state, so only the column's 4.dp separates it from the
                // actions.
                ContractCardState(contract)

                ContractCardActions(
                    contract = contract,
                    onClick = onActionClick
                )

            }
        }
    }
}
