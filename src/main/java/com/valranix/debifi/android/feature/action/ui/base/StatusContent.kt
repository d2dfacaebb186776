/*
 * Renders a card that shows a titled progress list for a contract state. StatusContent maps the
 * state to one of four three-step StatusSteps sets, each with a current step index. It then draws
 * the title and one row per step, with a coloured dot chosen by getStepColor. The step builders
 * read string resources, so they run only inside composition, and states without a mapping render
 * nothing.
 */
package com.valranix.debifi.android.feature.action.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.ui.design.accentColor
import com.valranix.debifi.android.ui.design.orangeYellow
import com.valranix.debifi.android.ui.design.statusInactiveGrey

@Composable
fun StatusContent(state: ContractState) {
    // given a state, we know which set of progress steps we need
    val steps = when (state) {
        // Each builder receives the index of the current step; for example DepositAwaiting passes
        // 1, so with the default colouring the first two dots are orangeYellow and the third is
        // grey.
        ContractState.DepositRequired -> btcDepositStatus(0)
        ContractState.DepositAwaiting -> btcDepositStatus(1)
        ContractState.Completed -> btcDepositStatus(2)
        ContractState.LoanAwaiting -> loanTransferStatus(0)
        ContractState.LoanRequired -> loanTransferStatus(0)
        ContractState.RepaymentRequired, ContractState.InProgress -> loanRepaymentStatus(0)
        // RepaymentConfirmationRequired and LiquidationBorrowerAddressRequired both point at the
        // last repayment step, index 2, but only the first of them gets the accent colouring in
        // getStepColor.
        ContractState.RepaymentConfirmationRequired -> loanRepaymentStatus(2)
        ContractState.LiquidationBorrowerAddressRequired -> loanRepaymentStatus(2)
        ContractState.RefundAddressRequired -> collateralRefundStatus(0)
        ContractState.RefundSignatureRequired -> collateralRefundStatus(1)
        else -> null
    }

    // States that fall to the else branch give null, so no card is emitted at all.
    steps?.let {
        ContentCard {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(
                    text = steps.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp
                    )
                )
                // Rows follow list order, so i lines up with the step index that is compared when
                // colouring.
                steps.stepTexts.forEachIndexed { i, s ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // it.stepIndex is the same value as steps.stepIndex, since the let
                        // parameter is steps itself.
                        Box(modifier = Modifier.size(8.dp).background(getStepColor(state, i, it.stepIndex), CircleShape))
                        Text(
                            text = s, style = MaterialTheme.typography.bodyLarge.copy(
                                fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun btcDepositStatus(stepIndex: Int) = StatusSteps(
    title = stringResource(id = R.string.state_collateral_deposit_status),
    stepTexts = listOf(
        stringResource(id = R.string.state_collateral_deposit_awaiting),
        stringResource(id = R.string.state_collateral_deposit_made),
        stringResource(id = R.string.state_collateral_deposit_confirmed)
    ),
    stepIndex = stepIndex
)

@Composable
private fun loanTransferStatus(stepIndex: Int) = StatusSteps(
    title = stringResource(id = R.string.loan_transfer_status_title),
    stepTexts = listOf(
        stringResource(id = R.string.loan_transfer_required_status),
        stringResource(id = R.string.loan_transfer_sent_status),
        stringResource(id = R.string.loan_transfer_confirmed_status)
    ),
    stepIndex = stepIndex
)

@Composable
private fun loanRepaymentStatus(stepIndex: Int) = StatusSteps(
    title = stringResource(id = R.string.repayment_status_title),
    stepTexts = listOf(
        stringResource(id = R.string.repayment_awaiting_status),
        stringResource(id = R.string.repayment_made_status),
        stringResource(id = R.string.repayment_confirmed_status)
    ),
    stepIndex = stepIndex
)

@Composable
private fun collateralRefundStatus(stepIndex: Int) = StatusSteps(
    title = stringResource(id = R.string.collateral_refund_status_title),
    stepTexts = listOf(
        stringResource(id = R.string.collateral_refund_address_required_status),
        stringResource(id = R.string.collateral_refund_confirmation_required_status),
        stringResource(id = R.string.collateral_refund_completed_status)
    ),
    stepIndex = stepIndex
)

/**
 * Builds a fixed three-step set from literal texts with no resource lookup, so it needs no
 * composition.
 */
private fun exampleStatus(stepIndex: Int) = StatusSteps("KEY", listOf("step 1", "step 2", "step 3"), stepIndex)

/**
 * Picks a dot colour from the step's position relative to the current step. For the two states
 * tested first, earlier steps get accentColor, the current one orangeYellow and later ones grey;
 * for example, RefundSignatureRequired with stepIndex 1 gives accent, orange, grey.
 */
private fun getStepColor(state: ContractState, index: Int, stepIndex: Int) = when {
    state == ContractState.RepaymentConfirmationRequired && index < stepIndex -> accentColor
    state == ContractState.RepaymentConfirmationRequired && index == stepIndex -> orangeYellow
    state == ContractState.RepaymentConfirmationRequired && index > stepIndex -> statusInactiveGrey

    state == ContractState.RefundSignatureRequired && index < stepIndex -> accentColor
    state == ContractState.RefundSignatureRequired && index == stepIndex -> orangeYellow
    state == ContractState.RefundSignatureRequired && index > stepIndex -> statusInactiveGrey

    // Every other state colours all steps up to and including the current one orangeYellow, so
    // stepIndex 0 lights only the first dot.
    index <= stepIndex -> orangeYellow
    else -> statusInactiveGrey
}
