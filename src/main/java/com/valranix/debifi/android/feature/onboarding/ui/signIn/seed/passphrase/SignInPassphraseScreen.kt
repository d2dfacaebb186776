/*
 * Shows the passphrase step of seed-phrase key restore and passes the typed text, or an empty
 * string, to onSubmit. Two remembered flags decide which confirmation dialog is drawn after the
 * scrollable content. Every handler that raises one flag clears the other, so the start-over and
 * cancel dialogs never show together. System back and the toolbar back arrow both go through
 * onBackPressedHandler, so they open the cancel dialog instead of leaving the screen.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmCancelRestoreDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmStartOverRestoreDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.TextBodyWarning
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.utils.removeIrrelevantSymbols

@Composable
internal fun SignInPassphraseScreen(
    onSubmit: (passphrase: String) -> Unit,
    onStartOver: () -> Unit,
    onCancelRestore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain remember, so an open dialog is not restored after activity recreation, unlike the
    // saveable passphrase below.
    val confirmStartOverDialog = remember { mutableStateOf(false) }
    val confirmCancelDialog = remember { mutableStateOf(false) }

    // Intercepts system back while this screen is composed, routing it to the same handler as the
    // toolbar arrow.
    BackHandler { onBackPressedHandler(confirmStartOverDialog, confirmCancelDialog) }
    ScrollableScreen(
        modifier = modifier,
        title = "Private keys restore",
        onBack = { onBackPressedHandler(confirmStartOverDialog, confirmCancelDialog) },
    ) {
        // Saveable, so the typed passphrase survives configuration changes.
        val passphrase = rememberSaveable { mutableStateOf("") }
        DebSpacer()

        ScreenTitleSmall("Have a passphrase?", modifier = Modifier.align(Alignment.Start))

        DebSpacerSmall()
        TextBody(text = "Do you have a passphrase for you seed phrase backup?")

        DebSpacerLarge()
        // Remembered so the styled warning is built once instead of on every recomposition.
        TextBodyWarning(text = remember { warningText() })

        DebSpacerLarge()
        // Each edit passes through removeIrrelevantSymbols before it is stored, so the field shows
        // and submits only the filtered text. The Done key and the submit button send the value
        // with no emptiness check, so an empty field submits the same value as the "no passphrase"
        // button.
        InputField(
            value = passphrase.value,
            onValueChange = { passphrase.value = removeIrrelevantSymbols(it) },
            label = "Passphrase",
            onDone = { onSubmit(passphrase.value) },
            keyboardType = KeyboardType.Password,
        )

        DebSpacerLarge()
        SubmitButton(label = "Submit passphrase", onClick = { onSubmit(passphrase.value) })

        DebSpacerButtons()
        MainTextButton(label = "I don't have a passphrase", onClick = { onSubmit("") })

        // The weight takes the leftover height, pushing the start-over button to the bottom when
        // the content is shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))
        MainTextButton(label = "Start over restore process", onClick = {
            confirmCancelDialog.value = false
            confirmStartOverDialog.value = true
        })
        DebSpacerLarge()
    }

    if (confirmStartOverDialog.value) {
        // Calls the owner's callback first and then clears its own flag, so the dialog closes even
        // after the restart.
        ConfirmStartOverRestoreDialog(
            onConfirm = {
                onStartOver()
                confirmStartOverDialog.value = false
            },
            onClose = { confirmStartOverDialog.value = false },
        )
    }
    if (confirmCancelDialog.value) {
        ConfirmCancelRestoreDialog(
            onConfirm = {
                onCancelRestore()
                confirmCancelDialog.value = false
            },
            onClose = { confirmCancelDialog.value = false },
        )
    }
}

/**
 * Shared by both back paths. It clears the start-over flag so only the cancel dialog appears.
 */
private fun onBackPressedHandler(
    confirmStartOverDialog: MutableState<Boolean>,
    confirmCancelDialog: MutableState<Boolean>,
) {
    confirmStartOverDialog.value = false
    confirmCancelDialog.value = true
}

/**
 * The bold quoted label repeats the button text above, so renaming that button needs the same
 * change here.
 */
private fun warningText(): AnnotatedString {
    return buildAnnotatedString {
        append("Warning!")
        append(System.lineSeparator())
        append("Warning! If you haven't set a passphrase before please choose ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("\"I don't have a passphrase\"") }
        append(", otherwise you won't be able to access your keys and funds.")
    }
}

/**
 * Preview with no-op callbacks, so no dialog action or submit has any effect.
 */
@Previews
@Composable
private fun DefaultPreview() {
    DebApplicationTheme {
        SignInPassphraseScreen(
            onSubmit = {},
            onStartOver = {},
            onCancelRestore = {},
        )
    }
}
