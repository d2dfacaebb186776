/*
 * Shows the screen that follows a finished mnemonic backup and offers two choices: add passphrase
 * protection or continue without one. Both buttons hand control straight to the caller's
 * callbacks. A system back press never calls onBackPressed directly. It only raises a local flag
 * that shows a confirmation dialog, and onBackPressed runs only when the user confirms there.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmCancelBackupDialog
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebScreenCentered
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter

@Composable
fun SetupMnemonicDoneScreen(
    onAddPassphrase: () -> Unit,
    onSkipPassphrase: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Decides whether the confirmation dialog is composed; remember keeps the flag across
    // recompositions of this screen.
    var confirmCancelDialog by remember { mutableStateOf(false) }
    // Back press asks for confirmation instead of leaving right away
    BackHandler {
        confirmCancelDialog = true
    }

    DebScreenCentered {
        // Explicit 100 dp gap before the success image, larger than the default spacing used below
        // it.
        DebSpacerBase(100.dp)
        DebImage(R.drawable.mini_success)
        DebSpacerBase()
        ScreenTitle("Backup completed")
        DebSpacerSmall()
        TextBodyCenter("The next step is to create a passphrase")
        DebSpacerLarge()
        MainButton(
            label = "Add passphrase protection",
            onClick = onAddPassphrase,
        )
        DebSpacerButtons()
        MainTextButton(
            label = "Continue without passphrase",
            onClick = onSkipPassphrase,
        )
    }

    // Every way out of the dialog, confirm or close, clears the flag again.
    if (confirmCancelDialog) {
        // Calls onBackPressed first and then clears the flag, so the dialog is hidden if this
        // screen stays composed.
        val onConfirmBack = {
            onBackPressed()
            confirmCancelDialog = false
        }
        // Closing only hides the dialog and leaves the user on this screen.
        val onDismissDialog = {
            confirmCancelDialog = false
        }
        ConfirmCancelBackupDialog(
            onConfirm = onConfirmBack,
            onClose = onDismissDialog,
        )
    }
}

@Previews
@Composable
private fun BackupDonePreview() {
    DebApplicationTheme {
        // No-op callbacks make the buttons and the dialog's confirm do nothing in the preview.
        SetupMnemonicDoneScreen(
            onAddPassphrase = {},
            onSkipPassphrase = {},
            onBackPressed = {},
        )
    }
}
