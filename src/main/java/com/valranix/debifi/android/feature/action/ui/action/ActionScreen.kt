/*
 * Renders the pending-action screen from ActionViewModel.UiState and sends every user intent out
 * through callbacks. The only state kept here is whether the KYC review sheet is open. A keyed
 * effect turns the navigateToContractDetails flag into one navigation call. isKyb is derived once
 * and reused for the link input, the verification button and the sheet texts, and the action card
 * gets the contract with its action list narrowed to the current action.
 */
package com.valranix.debifi.android.feature.action.ui.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.CancelOutlinedButton
import com.valranix.debifi.android.common.ui.component.ContractFieldUi
import com.valranix.debifi.android.common.ui.component.ContractIdText
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.action.ui.base.StatusContent
import com.valranix.debifi.android.feature.action.ui.kyc.KycVerificationBottomSheet
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.ui.component.ContractCardActions

/**
 * The contract's required action: its progress steps, its fields, then what the action asks for.
 * A KYC/KYB link is typed here and submitted through onAction; a KYC application is reviewed in
 * KycVerificationBottomSheet and accepted or the contract cancelled; any other action goes on
 * through onAction. When the view model reports the action done, the contract's details are shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionScreen(
    uiState: ActionViewModel.UiState,
    onAction: (ContractAction, String?) -> Unit,
    onClose: () -> Unit,
    onNavigateToVerification: () -> Unit,
    onNavigateToContracts: () -> Unit,
    onNavigateToContractDetails: (String) -> Unit,
    onContractClick: (String) -> Unit,
    onAcceptKyc: (String) -> Unit,
    onCopyClick: () -> Unit,
    onCancelKyc: (String) -> Unit,
    onUpdateKycLink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The effect is keyed on the flag, so it relaunches only when the flag changes; a flag that
    // stays true does not navigate again on recomposition. A null contractId is passed as an empty
    // string.
    LaunchedEffect(uiState.navigateToContractDetails) {
        if (uiState.navigateToContractDetails) onNavigateToContractDetails(uiState.contractId.orEmpty())
    }
    // Kept with remember, so an open sheet is forgotten once the screen leaves composition.
    var showKycSheet by remember { mutableStateOf(false) }
    val contractId = uiState.contractId.orEmpty()
    // The same rule as the contract card: a kind in kycData wins over isIndividual.
    val isKyb = (uiState.contract?.kycData?.kind ?: if (uiState.isIndividual) "kyc" else "kyb") == "kyb"

    Column(modifier = modifier.fillMaxSize()) {
        // Only the id's last six characters go into the title string: for "abcd123456" that is
        // "123456". A shorter id is used whole, and an empty one gives no title.
        Top(
            title = if (contractId.isEmpty()) "" else stringResource(R.string.title_contract_prefix, contractId.takeLast(6)),
            icon = Icons.Default.Close,
            contentDescription = "close",
            onClick = onClose,
        )
        // With no action yet, only the top bar appears. return@Column exits just this column's
        // content, so the sheet block at the end is still evaluated.
        val action = uiState.action ?: return@Column
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            uiState.state?.let { StatusContent(it) }
            ContentCard(onClick = { onContractClick(contractId) }) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    ContractIdText(contractId = contractId, onCopy = onCopyClick)
                    uiState.fields.forEach { ContractFieldUi(field = it) }
                }
            }
            if (uiState.kycFields.isNotEmpty()) {
                ContentCard {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        uiState.kycFields.forEach { ContractFieldUi(field = it) }
                    }
                }
            }
            // ProvideKycLink gets the editable link field, which shows the error itself. For any
            // other action, kycErrorText is still shown as a plain error line.
            if (action is ContractAction.ProvideKycLink) {
                KycLinkInputSection(
                    isKyb = isKyb,
                    kycLink = uiState.kycLink,
                    onKycLinkChange = onUpdateKycLink,
                    errorText = uiState.kycErrorText,
                )
            } else {
                uiState.kycErrorText?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
            }
            // The card receives a copy of the contract holding only the current action, so it
            // offers one button. AcceptKyc opens the review sheet instead of calling onAction.
            // ProvideKycLink passes the typed link as the second argument, and every other action
            // passes null.
            uiState.contract?.let { contract ->
                ContractCardActions(
                    contract = contract.copy(actions = listOf(action)),
                    onClick = {
                        if (it is ContractAction.AcceptKyc) showKycSheet = true
                        else onAction(it, if (it is ContractAction.ProvideKycLink) uiState.kycLink else null)
                    },
                )
            }
            // Only AcceptKyc gets this cancel button, which calls onCancelKyc directly without
            // going through the sheet.
            if (action is ContractAction.AcceptKyc) {
                CancelOutlinedButton(
                    text = stringResource(R.string.state_kyc_cancel_button),
                    onClick = { onCancelKyc(contractId) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Shown only to a borrower who is asked for a link; the label follows isKyb.
            if (action is ContractAction.ProvideKycLink && uiState.userRole == UserRole.Borrower) {
                TextButton(onClick = onNavigateToVerification, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(if (isKyb) R.string.open_kyb else R.string.open_kyc))
                }
            }
        }
    }

    // Confirm and close both clear showKycSheet. Confirm clears it before calling onAcceptKyc, so
    // the sheet closes whatever the callback does. The titles follow isKyb: a kycData kind of
    // "kyc" selects the KYC strings even when isIndividual is false.
    if (showKycSheet) {
        KycVerificationBottomSheet(
            title = stringResource(if (isKyb) R.string.state_kyb_review_and_accept_button else R.string.state_kyc_review_and_accept_button),
            subTitle = stringResource(if (isKyb) R.string.state_kyb_accept_required_sub else R.string.state_kyc_accept_required_sub),
            contractId = contractId,
            fields = uiState.fields,
            kycFields = uiState.kycFields,
            onConfirmKyc = {
                showKycSheet = false
                onAcceptKyc(contractId)
            },
            onClose = { showKycSheet = false },
            onCopyContractId = onCopyClick,
            linkText = uiState.contract?.identityVerificationUrl,
            enabled = true,
            isKyb = isKyb,
        )
    }
}
