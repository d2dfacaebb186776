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
 * onClose handles both the continue action and sheet dismissal. Only onConfirm separates out the
 * cancel choice.
 */
@Composable
fun ConfirmCancelVerificationDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // Both labels are fixed strings. onConfirm confirms the cancel; "Continue verification"
    // resumes the flow through onClose.
    ConfirmBottomDialog(
        title = "Cancel verification",
        text = "Are you sure you want to cancel the verification process?",
        positiveText = "Continue verification",
        destructiveText = "Cancel",
        modifier = modifier,
        state = state,
        onPositiveClick = onClose,
        onDestructiveClick = onConfirm,
        onDismissRequest = onClose
    )
}

@Previews
@Composable
private fun ConfirmCancelVerificationDialogPreview() {
    DebApplicationTheme {
        ConfirmCancelVerificationDialog(onConfirm = {}, onClose = {})
    }
}
