/*
 * Collects a seed phrase one word at a time so the user can confirm the backup they wrote down,
 * and hands the whole phrase to onSubmit after the last word. Accepted words build up in
 * enteredMnemonic, each followed by a space, while wordIndex tracks the position. These two
 * values, the current input and the error text survive configuration changes; the two dialog flags
 * do not. System back and the app bar arrow both open only the cancel dialog, and only confirming
 * it calls onBackPressed. The window is marked secure after a one-second delay and is cleared
 * again when the screen leaves composition.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify

import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmCancelBackupDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmStartOverBackupDialog
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.InputFieldWithKeyboardOptions
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.utils.currentWordPrefix
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn
import kotlin.text.isBlank
import kotlin.text.take

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetupMnemonicVerifyScreen(
    onSubmit: (String) -> Unit,
    onBackPressed: () -> Unit,
    index: Int = 0,
    modifier: Modifier = Modifier
) {
    // The two dialog flags are set so that at most one dialog is open. Each handler that opens one
    // dialog first closes the other.
    val showConfirmStartOverDialog =
        remember {
        mutableStateOf(
            false
        )
    }
    var showConfirmCancelDialog by remember { mutableStateOf(false) }
    // Always intercepts system back, so back never leaves the screen directly; leaving happens
    // only through ConfirmCancelBackupDialog.
    BackHandler(enabled = true) {
        showConfirmStartOverDialog.value = false
        showConfirmCancelDialog = true
    }
    // Accepted words joined by trailing spaces, e.g. "apple bread " after two words; cleared on
    // finish or start over.
    var enteredMnemonic by rememberSaveable { mutableStateOf("") }
    // Zero-based, seeded from index only on first composition; a later change to the index
    // argument is not picked up.
    val wordIndex = rememberSaveable { mutableIntStateOf(index) }
    var inputText by rememberSaveable { mutableStateOf("") }
    // An empty string means no error.
    var errorMessage by rememberSaveable { mutableStateOf("") }
    val isFirstWord by remember { derivedStateOf { wordIndex.intValue == 0 } }
    // Uses >= rather than ==, so a starting index past NUM_WORDS - 1 is still treated as the last
    // word.
    val isLastWord by remember { derivedStateOf { wordIndex.intValue >= NUM_WORDS - 1 } }
    // Shared by the Next/Finish button and the keyboard action. Blank input sets the error and
    // keeps the same word. On the last word, all state resets to word one before onSubmit runs, so
    // the screen starts fresh if it stays shown.
    fun onWordSubmit() {
        val text = filteredInput(inputText)
        if (text.isBlank()) {
            errorMessage = REQUIRED_ERROR_TEXT
            return
        }
        if (isLastWord) {
            // The last word gets no trailing space, so twelve words give "w1 w2 … w12" with single
            // spaces and no space at the end.
            val finalM = enteredMnemonic + text
            inputText = ""
            enteredMnemonic = ""
            errorMessage = ""
            wordIndex.intValue = 0
            onSubmit(finalM)
        } else {
            enteredMnemonic += "$text "
            inputText = ""
            // The cap keeps the index at NUM_WORDS - 1 at most; reaching it makes isLastWord true.
            wordIndex.intValue = (wordIndex.intValue + 1).coerceAtMost(NUM_WORDS - 1)
        }
    }

    // Secure view logic
    val view = LocalView.current
    val context = view.context
    // Null when the view's context is not an Activity; the secure flag is then neither set nor
    // cleared.
    val activity = context as? Activity

    // Set secure view to prevent screenshots
    LaunchedEffect(Unit) {
        // Until this one-second wait ends, FLAG_SECURE is not set; the effect is cancelled if the
        // screen leaves composition first.
        delay(1 * 1000L)
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    DisposableEffect(Unit) {
        onDispose {
            // Clears FLAG_SECURE on leaving, whether or not the delayed set has run.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        showConfirmStartOverDialog.value = false
                        showConfirmCancelDialog = true
                    }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                }
            )
        }
    ) { innerPaddings ->
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DebSpacer()
            ScreenTitleSmall(text = "Verify backup", modifier = Modifier.align(Alignment.Start))
            DebSpacerSmall()
            TextBody("Let's verify that you\u2019ve written down your seed phrase correctly")
            DebSpacerLarge()
            // Each keystroke is filtered, e.g. "Ab1c " becomes "abc", and any edit clears the
            // error. The label's number is coerced into 1..NUM_WORDS, one-based.
            InputFieldWithKeyboardOptions(
                value = inputText,
                onValueChange = {
                    inputText = filteredInput(it)
                    errorMessage = ""
                },
                label = "${currentWordPrefix(wordIndex.intValue.coerceIn(0, NUM_WORDS - 1) + 1)} word",
                onDone = {
                    onWordSubmit()
                },
                errorText = errorMessage.takeIf { it.isNotBlank() },
                options = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Ascii,
                    imeAction = if (isLastWord) ImeAction.Done else ImeAction.Next
                )
            )
            DebSpacerLarge()
            // Same handler as the keyboard Done/Next action, so both paths validate and advance
            // identically.
            SubmitButton(
                label = if (isLastWord) "Finish" else "Next word",
                onClick = ::onWordSubmit
            )
            // Start over is hidden on the first word, where there is no progress to discard.
            if (!isFirstWord) {
                DebSpacerButtons()
                MainTextButton(
                    label = "Start over verify process",
                    onClick = {
                        showConfirmCancelDialog = false
                        showConfirmStartOverDialog.value = true
                    }
                )
            }
        }
    }
    // Show popup for starting over verification process
    if (showConfirmStartOverDialog.value) {
        // Confirming drops all entered words and returns to the first word, without leaving the
        // screen or calling either callback.
        ConfirmStartOverBackupDialog(
            onConfirm = {
                inputText = ""
                errorMessage = ""
                enteredMnemonic = ""
                wordIndex.intValue = 0
                showConfirmStartOverDialog.value = false
            },
            onClose = { showConfirmStartOverDialog.value = false }
        )
    }
    // Show popup for cancel Backup creation process
    if (showConfirmCancelDialog) {
        // Calls onBackPressed first, then hides the dialog.
        ConfirmCancelBackupDialog(
            onConfirm = {
                onBackPressed()
                showConfirmCancelDialog = false
            },
            onClose = { showConfirmCancelDialog = false }
        )
    }
}

/**
 * Keeps letters only (Char.isLetter, so any Unicode letter), truncates to MAX_WORD_LENGTH,
 * lowercases with Locale.ROOT, e.g. "Zoo-2" gives "zoo". It runs on every edit and again on
 * submit, and a second pass changes nothing.
 */
private fun filteredInput(input: String): String {
    return input.filter { it.isLetter() }.take(MAX_WORD_LENGTH).lowercase(Locale.ROOT)
}

/**
 * Extra letters beyond 15 are silently dropped rather than reported.
 */
private const val MAX_WORD_LENGTH = 15
/**
 * Sets the last index to 11 and the label range to 1..12.
 */
private const val NUM_WORDS = 12
private const val REQUIRED_ERROR_TEXT = "This field is required"

@Previews
@Composable
private fun SetupMnemonicVerifyPreview(
    @PreviewParameter(SetupMnemonicVerifyPreviewProvider::class) index: Int
) {
    DebApplicationTheme {
        // Both callbacks are no-ops; only the index supplied by the preview provider varies.
        SetupMnemonicVerifyScreen(onSubmit = {}, onBackPressed = {}, index = index)
    }
}
