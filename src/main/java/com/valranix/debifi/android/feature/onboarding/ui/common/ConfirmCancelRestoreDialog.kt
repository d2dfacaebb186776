/*
 * Shows a fixed-text bottom-sheet confirmation asking whether to cancel the restore, by passing
 * set title, message and labels to ConfirmBottomDialog. Only the two callbacks, the modifier and
 * the sheet state come from the caller, and the experimental Material 3 sheet APIs used here need
 * the file-level opt-in.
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
 * A caller that needs to hide or inspect the sheet itself must pass its own SheetState, because
 * the default is created and remembered inside this call.
 */
@Composable
fun ConfirmCancelRestoreDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState()
) {
    // onConfirm confirms the cancel ("Cancel restore"). "Continue restore" and a dismiss both call
    // onClose, so they look the same to the caller.
    ConfirmBottomDialog(
        title = "Cancel restore process?",
        text = "If restore process will be cancelled, you will be have to start login process again",
        positiveText = "Continue restore",
        destructiveText = "Cancel restore",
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
    // The preview renders inside the app theme with no-op callbacks, so tapping either button or
    // dismissing changes nothing.
    DebApplicationTheme {
        ConfirmCancelRestoreDialog(onConfirm = {}, onClose = {})
    }
}
