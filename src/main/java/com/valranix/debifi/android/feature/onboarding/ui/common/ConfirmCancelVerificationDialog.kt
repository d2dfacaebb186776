package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * onClose handles both the close action and sheet dismissal. Only onConfirm separates out the
 * continue choice.
 */
@Composable
fun ConfirmCancelVerificationDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // Both labels are fixed strings. The confirm label means "keep verifying", so onConfirm should
    // resume the flow rather than abort it.
    ConfirmBottomDialog(
        title = "Cancel verification",
        message = "Are you sure you want to cancel the verification process?",
        confirmText = "Continue verification",
        cancelText = "Cancel",
        modifier = modifier,
        state = state,
        onDismiss = onClose,
        onConfirm = onConfirm,
        onClose = onClose
    )
}

@Previews
@Composable
private fun ConfirmCancelVerificationDialogPreview() {
    DebApplicationTheme {
        ConfirmCancelVerificationDialog(onConfirm = {}, onClose = {})
    }
}
