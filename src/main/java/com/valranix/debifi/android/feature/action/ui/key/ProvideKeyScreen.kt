/*
 * Renders a screen that asks the user to pick a key source before carrying out an action on a
 * contract. The public composable keeps a local missing-key error flag. It wraps the proceed
 * callback so that onAction runs only when uiState.keySource is set; otherwise it raises the flag
 * and vibrates. The private stateless overload builds the clipboard copy handler and passes
 * everything to BaseActionUi. BaseActionUi's main slot shows KeySourceContent, which chooses
 * between the selected-source card and the empty selection card.
 */
package com.valranix.debifi.android.feature.action.ui.key

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.key.SelectKeySourceCard
import com.valranix.debifi.android.common.ui.component.key.SelectedKeySourceCard
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.feature.action.ui.base.BaseActionUi
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.utils.VibratorEffects

@Composable
fun ProvideKeyScreen(
    uiState: ProvideKeyViewModel.UiState,
    onNavigateToSelectKeySource: () -> Unit,
    onAction: () -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // The error flag is held with remember rather than in the view model, so it starts false each
    // time the screen enters composition and is not part of UiState.
    var requiredKeySourceError by remember {
        mutableStateOf(false)
    }
    // Keyed on keySource, so this reruns whenever the selection changes. Once a non-null source
    // arrives, a shown error is cleared. A change back to null leaves the flag as it is.
    LaunchedEffect(uiState.keySource) {
        if (requiredKeySourceError && uiState.keySource != null) {
            requiredKeySourceError = false
        }
    }
    ProvideKeyScreen(
        contractId = uiState.contractId,
        fields = uiState.fields,
        keySource = uiState.keySource,
        requiredKeySourceError = requiredKeySourceError,
        onValueChange = {},
        onSelectKeySourceClick = onNavigateToSelectKeySource,
        onAction = {
            if (uiState.keySource != null) {
                onAction()
            } else {
                // Raising the flag makes KeySourceContent pass the provide_key_error string to
                // SelectKeySourceCard. The flag stays up until the LaunchedEffect above sees a key
                // source.
                requiredKeySourceError = true
                // A haptic double pulse accompanies the visual error, using the context captured
                // from LocalContext.
                VibratorEffects.triggerDoublePulse(context)
            }
        },
        onClose = onClose,
    )
}

@Composable
private fun ProvideKeyScreen(
    contractId: String,
    fields: List<ContractField>,
    keySource: KeySource?,
    requiredKeySourceError: Boolean,
    onValueChange: (String) -> Unit,
    onSelectKeySourceClick: () -> Unit,
    onAction: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered so the clipboard service is looked up once rather than on every recomposition.
    val clipboard = remember {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    // Copies the contract id to the clipboard and confirms it with a toast
    val onCopyToClipBoard: () -> Unit = remember(contractId) {
        {
            val clip = ClipData.newPlainText(context.getString(R.string.contract_id), contractId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.contract_id_copied), Toast.LENGTH_SHORT).show()
        }
    }
    BaseActionUi(
        title = stringResource(R.string.provide_key_title),
        subtitle = stringResource(R.string.provide_key_subtitle),
        contractId = contractId,
        fields = fields,
        primaryButtonText = stringResource(R.string.provide_key_button),
        onSecondaryButtonClick = null,
        onCopyContractId = onCopyToClipBoard,
        onClose = onClose,
        main = {
            KeySourceContent(
                source = keySource,
                requiredKeySourceError = requiredKeySourceError,
                onSelectKeySourceClick = onSelectKeySourceClick,
            )
        },
        onProceed = onAction,
        modifier = modifier,
    )
}

@Composable
private fun KeySourceContent(
    source: KeySource?,
    requiredKeySourceError: Boolean,
    onSelectKeySourceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a source, the screen shows it in SelectedKeySourceCard, which reopens selection on
    // click. With null, the elvis falls back to SelectKeySourceCard, whose error is non-null only
    // while requiredKeySourceError is true.
    source
        ?.let {
            SelectedKeySourceCard(
                keySource = it,
                onClick = onSelectKeySourceClick,
                modifier = modifier,
            )
        }
        ?: SelectKeySourceCard(
            onClick = onSelectKeySourceClick,
            modifier = modifier,
            error = if (requiredKeySourceError) stringResource(R.string.provide_key_error) else null,
        )
}
