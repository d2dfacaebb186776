/*
 * Shows a fixed-text bottom-sheet confirmation asking whether to cancel the backup, by passing set
 * title, message and labels to ConfirmBottomDialog so the caller only supplies two callbacks. The
 * file-level opt-in is needed because SheetState and rememberModalBottomSheetState are
 * experimental Material 3 APIs.
 */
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
 * The sheet state defaults to one remembered in this composition, so pass one in if the caller
 * needs to read or change the sheet's visibility.
 */
@Composable
fun ConfirmCancelBackupDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // onConfirm confirms the cancel ("Cancel backup"); "Continue backup" keeps the backup going
    // and, like a dismiss, calls onClose.
    ConfirmBottomDialog(
        title = "Cancel backup process?",
        text = "If backup process will be cancelled, new seed phrase will be generated and you will have to start again",
        positiveText = "Continue backup",
        destructiveText = "Cancel backup",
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
    // The app theme gives the preview the same styling as at runtime, and the empty lambdas make
    // every button inert.
    DebApplicationTheme {
        ConfirmCancelBackupDialog(onConfirm = {}, onClose = {})
    }
}
