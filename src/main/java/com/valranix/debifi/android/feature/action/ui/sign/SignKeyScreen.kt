/*
 * Shows the screen where a user signs a contract action with a provided key. The public composable
 * takes the view model's UiState and shows a loading indicator until all five of its nullable
 * fields are set, then passes the non-null values to the private overload. That overload picks the
 * title, subtitle and button text from the SignType and the user's role. It then fills
 * BaseActionUi with the key source card and the contract status, and passes the proceed, close and
 * copy callbacks through unchanged.
 */
package com.valranix.debifi.android.feature.action.ui.sign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.Loading
import com.valranix.debifi.android.common.ui.component.key.ProvidedKeySourceCard
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.feature.action.ui.base.BaseActionUi
import com.valranix.debifi.android.feature.action.ui.base.StatusContent
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.key.model.KeySource

@Composable
internal fun SignKeyScreen(
    state: SignKeyViewModel.UiState,
    onProceed: () -> Unit,
    onClose: () -> Unit,
    onCopyContractId: () -> Unit,
) {
    // If any of the five values is still null, the whole screen shows Loading and returns early,
    // so the private overload never receives a partial state.
    if (state.signType == null || state.keySource == null || state.keyIndex == null || state.userRole == null || state.state == null) {
        Loading()
        return
    }
    SignKeyScreen(
        contractId = state.contractId,
        fields = state.fields,
        signType = state.signType,
        keySource = state.keySource,
        keyIndex = state.keyIndex,
        userRole = state.userRole,
        state = state.state,
        onCopyContractId = onCopyContractId,
        onCopy = {},
        onProceed = onProceed,
        onClose = onClose,
    )
}

@Composable
private fun SignKeyScreen(
    contractId: String,
    fields: List<ContractField>,
    keySource: KeySource,
    keyIndex: Int,
    signType: SignType,
    userRole: String,
    state: ContractState,
    onCopyContractId: () -> Unit,
    onCopy: (String) -> Unit,
    onProceed: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is used as an expression and has no else branch, so it must cover every SignType;
    // adding a new SignType needs its own branch here.
    val (
        title, subtitle, button
    ) = when (signType) {
        SignType.FullRefund -> {
            Triple(
                stringResource(R.string.sign_key_refund_title),
                stringResource(R.string.sign_key_refund_subtitle),
                stringResource(R.string.sign_key_refund_button)
            )
        }
        // Only the subtitle depends on the role here. A userRole of exactly "LENDER" gets the
        // lender text, and any other value, including "lender" in lower case, gets the borrower
        // text.
        SignType.LiquidationRefund -> {
            Triple(
                stringResource(R.string.sign_key_liquidation_refund_title),
                stringResource(
                    if (userRole == "LENDER") R.string.sign_key_liquidation_refund_subtitle_lender
                    else R.string.sign_key_liquidation_refund_subtitle_borrower
                ),
                stringResource(R.string.sign_key_liquidation_refund_button)
            )
        }
        // Both release types share one set of strings, so the screen looks the same for either
        // type.
        SignType.LiquidationRelease,
        SignType.RepaymentOverdueLiquidationRelease -> {
            Triple(
                stringResource(R.string.sign_key_release_title),
                stringResource(R.string.sign_key_release_subtitle),
                stringResource(R.string.sign_key_release_button)
            )
        }
        // For a lender, one lender string fills both the title and the button; any other role gets
        // the fee-required header and button. The subtitle is the same for every role.
        SignType.OriginationFee -> {
            Triple(
                if (userRole == "LENDER") stringResource(R.string.sign_key_origination_fee_button_lender)
                else stringResource(R.string.state_fee_required_header),
                stringResource(R.string.state_fee_required_sub),
                if (userRole == "LENDER") stringResource(R.string.sign_key_origination_fee_button_lender)
                else stringResource(R.string.state_fee_required_button)
            )

        }
    }

    BaseActionUi(
        title = title,
        subtitle = subtitle,
        contractId = contractId,
        fields = fields,
        main = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The key card sits above the contract status in a column with 16 dp of space
                // between them.
                ProvidedKeySourceCard(
                    keySource = keySource,
                    keyIndex = keyIndex,
                )
                StatusContent(state)
            }
        },
        primaryButtonText = button,
        onSecondaryButtonClick = null,
        onCopyContractId = onCopyContractId,
        onProceed = onProceed,
        onClose = onClose,
        modifier = modifier
    )
}
