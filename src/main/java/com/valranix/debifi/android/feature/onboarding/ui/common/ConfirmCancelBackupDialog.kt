package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * The caller gets no separate cancel callback. Dismissing the sheet is passed as onClose, so
 * callers must treat a swipe-away the same as an explicit close.
 */
@Composable
fun ConfirmCancelBackupDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // The confirm label reads "Continue backup", so confirming keeps the backup going. Cancelling
    // is the cancelText action.
    ConfirmBottomDialog(
        title = "Cancel backup process?",
        message = "If backup process will be cancelled, new seed phrase will be generated and you will have to start again",
        confirmText = "Continue backup",
        cancelText = "Cancel backup",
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
        ConfirmCancelBackupDialog(onConfirm = {}, onClose = {})
    }
}
