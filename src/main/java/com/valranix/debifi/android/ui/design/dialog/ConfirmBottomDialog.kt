/*
 * Shows confirmation prompts as Compose modal bottom sheets. Three public wrappers fix the title,
 * body text and button labels for cancelling verification, cancelling restore and starting restore
 * over. Each wrapper passes its callbacks unchanged to the shared ConfirmBottomDialog, which draws
 * the sheet. The file-wide opt-in covers the experimental Material3 sheet APIs used here. The
 * sheet stays on screen while it is composed, so callers close it by dropping it from composition
 * in their callbacks, because all three callbacks default to no-ops.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.ui.design.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.DialogTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.TextBody

/**
 * Positive keeps the verification going and destructive abandons it; the modifier is applied to
 * the sheet itself, not to its content.
 */
@Composable
fun ConfirmCancelVerificationDialog(
    modifier: Modifier = Modifier,
    onPositiveClick: () -> Unit = {},
    onDestructiveClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    ConfirmBottomDialog(
        modifier = modifier,
        title = "Cancel verification",
        text = "Are you sure you want to cancel the verification process?",
        positiveText = "Continue verification",
        destructiveText = "Cancel",
        onPositiveClick = onPositiveClick,
        onDestructiveClick = onDestructiveClick,
        onDismissRequest = onDismissRequest
    )
}

@Composable
fun ConfirmCancelRestoreDialog(
    modifier: Modifier = Modifier,
    onPositiveClick: () -> Unit = {},
    onDestructiveClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    ConfirmBottomDialog(
        modifier = modifier,
        title = "Cancel restore process?",
        text = "If restore process will be cancelled, you will be have to start login process again",
        positiveText = "Continue restore",
        destructiveText = "Cancel restore",
        onPositiveClick = onPositiveClick,
        onDestructiveClick = onDestructiveClick,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Same labels pattern as the cancel-restore prompt, but here the destructive action restarts
 * restore instead of leaving it.
 */
@Composable
fun ConfirmStartOverRestoreDialog(
    modifier: Modifier = Modifier,
    onPositiveClick: () -> Unit = {},
    onDestructiveClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    ConfirmBottomDialog(
        modifier = modifier,
        title = "Start over restore process?",
        text = "If you start over restore process you will have to enter your seed phrase (12 words) again",
        positiveText = "Continue restore",
        destructiveText = "Start over",
        onPositiveClick = onPositiveClick,
        onDestructiveClick = onDestructiveClick,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Title, text and both labels are required and have no defaults. The state defaults to a sheet
 * state remembered at this call site, which keeps it across recompositions. A caller that passes
 * its own state can hide the sheet with its animation before removing it.
 */
@Composable
internal fun ConfirmBottomDialog(
    title: String,
    text: String,
    positiveText: String,
    destructiveText: String,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
    onPositiveClick: () -> Unit = {},
    onDestructiveClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // Scrim taps and back presses reach onDismissRequest, not either button callback. Setting
    // dragHandle to null leaves the sheet without the handle bar at its top.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        sheetState = state,
        dragHandle = null
    ) {
        // The 16dp side padding and 24dp top and bottom padding frame every element, including the
        // button row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenTitleSmall(
                text = title
            )
            DebSpacerSmall()
            TextBody(
                text = text
            )
            DebSpacerLarge()
            // Aligning the row to End inside a Start-aligned column pushes only the buttons to the
            // right edge, while the title and body stay left.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The positive button comes first, so the destructive button always sits
                // rightmost, at the edge of the sheet.
                DialogTextButton(
                    label = positiveText,
                    onClick = onPositiveClick,
                    destructive = false
                )
                DialogTextButton(
                    label = destructiveText,
                    onClick = onDestructiveClick,
                    destructive = true
                )
            }
            // This spacer adds to the column's 24dp bottom padding to give extra space under the
            // buttons.
            DebSpacerLarge()
        }
    }
}

/**
 * Uses the verification strings with every callback left at its no-op default, so taps in the
 * preview have no effect.
 */
@Previews
@Composable
private fun ConfirmBottomDialogPreview() {
    DebApplicationTheme {
        ConfirmBottomDialog(
            title = "Cancel verification",
            text = "Are you sure you want to cancel the verification process?",
            positiveText = "Continue verification",
            destructiveText = "Cancel"
        )
    }
}
