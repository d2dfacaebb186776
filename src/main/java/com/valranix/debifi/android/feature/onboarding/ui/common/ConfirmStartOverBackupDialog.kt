@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * This shares the same callback contract as the cancel dialogs. A dismiss calls onClose, and
 * onConfirm is tied to the "Start over" label.
 */
@Composable
fun ConfirmStartOverBackupDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // onConfirm confirms "Start over"; "Continue verify" keeps the current verify step and its
    // entered words through onClose.
    ConfirmBottomDialog(
        title = "Start over verify process?",
        text = "If you start over verify process you will have to enter seed phrase (12 words) again",
        positiveText = "Continue verify",
        destructiveText = "Start over",
        modifier = modifier,
        state = state,
        onPositiveClick = onClose,
        onDestructiveClick = onConfirm,
        onDismissRequest = onClose
    )
}

@Previews
@Composable
private fun ConfirmCancelRestoreDialogPreview() {
    DebApplicationTheme {
        ConfirmStartOverBackupDialog(onConfirm = {}, onClose = {})
    }
}
