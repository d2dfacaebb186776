package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * Default state is remembered per call site. Pass a shared SheetState to hide or show the sheet
 * from outside.
 */
@Composable
fun ConfirmCancelRestoreDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // Confirm here means "Continue restore", not cancel. onDismiss reuses onClose, so closing and
    // dismissing look the same to the caller.
    ConfirmBottomDialog(
        title = "Cancel restore process?",
        message = "If restore process will be cancelled, you will be have to start login process again",
        confirmText = "Continue restore",
        cancelText = "Cancel restore",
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
        ConfirmCancelRestoreDialog(onConfirm = {}, onClose = {})
    }
}
