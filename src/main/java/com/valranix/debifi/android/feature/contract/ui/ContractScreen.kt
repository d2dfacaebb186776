/*
 * Renders a contract detail screen from a nullable UI state, drawing nothing until that state
 * exists. A scaffold with a back-arrow top bar, titled from the last six characters of the
 * contract id, hosts a scrolling column of cards. The id card has a copy action that puts the full
 * id on the clipboard and shows a short toast. The details card lists loan fields followed by
 * detail fields, and the KYC and transfer cards appear only when their state flags are true. Each
 * card body is a ColumnScope extension that starts with the shared title style.
 */
package com.valranix.debifi.android.feature.contract.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ContractFieldUi
import com.valranix.debifi.android.common.ui.component.ContractIdText
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard

@Composable
fun ContractScreen(
    state: ContractScreenViewModel.UiState?,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    // A null state renders nothing, not even the scaffold or its back button, until the view model
    // supplies a value.
    if (state == null) return

    // Keyed on state, clipboard and context, so the lambda is rebuilt when any of them changes and
    // never copies an id from an earlier state.
    val onCopyContractId = remember(state, clipboard, context) {
        {
            // Copies the full id, not the six-character suffix shown in the title.
            clipboard.setText(AnnotatedString(state.contractId.value))
            Toast.makeText(
                context,
                context.getString(R.string.copy_contract_id),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // The title keeps only the last six characters of the id: "CTR-20481937" becomes "481937", and
    // an id shorter than six characters is used whole.
    Scaffold(
        modifier = modifier,
        topBar = {
            Top(
                title = stringResource(R.string.title_contract_prefix, state.contractId.value.takeLast(6)),
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back",
                onClick = onBackClick
            )
        }
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .padding(innerPaddings)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The card bodies are ColumnScope extensions, so they can only be called where a
            // ColumnScope receiver is in scope, as inside these card lambdas.
            ContentCard { ContractIdCardContent(state, onCopyContractId) }
            ContentCard { ContractDetailsCardContent(state) }
            if (state.showKycSection) {
                ContentCard { ContractKycCardContent(state) }
            }
            if (state.showTransferSection) {
                ContentCard { ContractTransferCardContent(state) }
            }
        }
    }
}

/**
 * Sets size, weight and line height on top of titleMedium, so every card title looks the same.
 */
@Composable
private fun CardTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleMedium.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun ColumnScope.ContractIdCardContent(state: ContractScreenViewModel.UiState, onCopy: () -> Unit) {
    CardTitle(stringResource(R.string.contract_id))
    ContractIdText(contractId = state.contractId.value, onCopy = onCopy)
}

/**
 * Loan fields come before detail fields in one list, and an entry that appears in both lists is
 * shown twice.
 */
@Composable
private fun ColumnScope.ContractDetailsCardContent(state: ContractScreenViewModel.UiState) {
    CardTitle(stringResource(R.string.title_contract_details))
    (state.loanFields + state.detailFields).forEach { ContractFieldUi(field = it) }
}

@Composable
private fun ColumnScope.ContractKycCardContent(state: ContractScreenViewModel.UiState) {
    // Only the exact lowercase value "kyb" picks the KYB title; any other value, including "KYB",
    // shows the KYC title.
    CardTitle(
        stringResource(if (state.identityKind == "kyb") R.string.title_kyb_application else R.string.title_kyc_application)
    )
    state.kycFields.forEach { ContractFieldUi(field = it) }
}

@Composable
private fun ColumnScope.ContractTransferCardContent(state: ContractScreenViewModel.UiState) {
    CardTitle(stringResource(R.string.title_transfer_details))
    // An empty transfer list leaves the card showing only its title.
    state.transferFields.forEach { ContractFieldUi(field = it) }
}
