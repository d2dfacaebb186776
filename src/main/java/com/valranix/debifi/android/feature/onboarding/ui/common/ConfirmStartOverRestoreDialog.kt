/*
 * Shows a bottom sheet asking whether to abandon the restore in progress, by giving the shared
 * ConfirmBottomDialog fixed texts and wiring the two callbacks to its buttons and to dismissal.
 * The sheet state defaults to a freshly remembered modal bottom sheet state, but a caller can pass
 * its own to control showing and hiding. A private preview renders the sheet inside the app theme
 * with no-op callbacks.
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
 * SheetState and rememberModalBottomSheetState are experimental in Material3, which is why the
 * file-level opt-in is needed.
 */
@Composable
fun ConfirmStartOverRestoreDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
) {
    // Only "Start over" calls onConfirm. "Continue restore" and dismissing the sheet both call
    // onClose, so the caller cannot tell those two apart.
    ConfirmBottomDialog(
        title = "Start over restore process?",
        text = "If you start over restore process you will have to enter your seed phrase (12 words) again",
        positiveText = "Continue restore",
        destructiveText = "Start over",
        modifier = modifier,
        state = state,
        onPositiveClick = onClose,
        onDestructiveClick = onConfirm,
        onDismissRequest = onClose,
    )
}

@Previews
@Composable
private fun DefaultPreview() {
    DebApplicationTheme {
        ConfirmStartOverRestoreDialog(
            state = rememberModalBottomSheetState(),
            onConfirm = {},
            onClose = {},
        )
    }
}
