package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * This shares the same callback contract as the cancel dialogs. A dismiss calls onClose, and
 * onConfirm is tied to the "Continue verify" label.
 */
@Composable
fun ConfirmStartOverBackupDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // "Start over" is the cancelText label, not confirmText. Confirming keeps the current verify
    // step and its entered words.
    ConfirmBottomDialog(
        title = "Start over verify process?",
        message = "If you start over verify process you will have to enter seed phrase (12 words) again",
        confirmText = "Continue verify",
        cancelText = "Start over",
        modifier = modifier,
        state = state,
        onDismiss = onClose,
        onConfirm = onConfirm,
        onClose = onClose
    )
}

@Previews
@Composable
private fun ConfirmCancelRestoreDialogPreview() {
    DebApplicationTheme {
        ConfirmStartOverBackupDialog(onConfirm = {}, onClose = {})
    }
}
