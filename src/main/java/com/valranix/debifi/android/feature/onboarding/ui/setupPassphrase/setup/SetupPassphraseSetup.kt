/*
 * Collects a new passphrase in two steps, first entry and then a repeat, and hands it to onSubmit
 * only when both entries match. The public composable owns the state and the step logic, and
 * passes plain values and callbacks to a private stateless overload that draws the screen. In the
 * repeat step, the system back gesture and the top-bar back icon both run onBackPressed, which
 * resets the flow to the first step instead of leaving. The preview drives the stateless overload
 * directly with provided states.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrBackIcon
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBodyWarning
import com.valranix.debifi.android.utils.removeIrrelevantSymbols

@Composable
fun SetupPassphraseSetup(
    onSubmit: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The passphrase, repeat and step flag use rememberSaveable, so they survive configuration
    // changes such as rotation.
    var passphrase by rememberSaveable { mutableStateOf("") }
    var repeat by rememberSaveable { mutableStateOf("") }
    var inRepeat by rememberSaveable { mutableStateOf(false) }
    // The error uses plain remember, so it is lost when the activity is recreated, even though the
    // typed values are kept.
    var error by remember { mutableStateOf<String?>(null) }

    // The first step accepts any value and moves on, clearing any earlier repeat entry. In the
    // repeat step only an exact match submits; both fields are then emptied, and the screen returns
    // to the first step.
    fun onNext() {
        if (inRepeat) {
            if (repeat == passphrase) { onSubmit(passphrase); passphrase = ""; repeat = ""; inRepeat = false }
            else error = "Passphrase doesn't match"
        } else { repeat = ""; inRepeat = true }
    }

    // This sets error to an empty string rather than null; the stateless overload drops blank text
    // with takeIf, so no error shows either way.
    fun onStartOver() {
        error = ""; passphrase = ""; repeat = ""; inRepeat = false
    }

    // From the repeat step, back clears both fields and returns to the first entry; onBack is
    // reached only from the first step.
    fun onBackPressed() {
        if (inRepeat) onStartOver()
        else onBack()
    }

    // This intercepts the system back action while the screen is in composition, so it takes the
    // same path as the top-bar icon.
    BackHandler { onBackPressed() }

    // The unnamed lambda after onStartOver binds positionally to the onBack parameter of the
    // private overload.
    SetupPassphraseSetup(
        passphrase,
        repeat,
        inRepeat,
        error,
        onPassphraseChange = { passphrase = it },
        onRepeatChange = { repeat = it },
        onNext = ::onNext,
        onStartOver = ::onStartOver,
        { onBackPressed() },
        modifier,
    )
}

/**
 * Holds no state; the repeating flag alone picks which value, label, button text and extra button
 * are shown.
 */
@Composable
private fun SetupPassphraseSetup(
    passphrase: String,
    repeat: String,
    repeating: Boolean,
    error: String?,
    onPassphraseChange: (String) -> Unit,
    onRepeatChange: (String) -> Unit,
    onNext: () -> Unit,
    onStartOver: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll modifier comes before the inner padding, so the scaffold insets and side margins
    // sit inside the scrolled content.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = { Setup2faQrBackIcon() },
                    )
                },
            )
        },
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DebSpacerBase()
            // This overrides the column's centered alignment for the title only.
            ScreenTitleSmall("Set passphrase", Modifier.align(Alignment.Start))
            DebSpacerSmall()
            BulletedList()
            DebSpacerLarge()
            // One field serves both the first entry and the repeat step
            InputField(
                if (repeating) repeat else passphrase,
                { if (repeating) onRepeatChange(removeIrrelevantSymbols(it)) else onPassphraseChange(removeIrrelevantSymbols(it)) },
                if (repeating) "Repeat passphrase" else "Passphrase",
                onNext,
                errorText = error?.takeIf { it.isNotBlank() },
                keyboardType = KeyboardType.Password,
                isPassword = true
            )
            DebSpacerLarge()
            // The button and the input field get the same onNext callback, so both run the same
            // step logic.
            SubmitButton(if (repeating) "Verify passphrase" else "Set passphrase", onNext)
            // Start over is offered only in the repeat step, where onStartOver empties both fields
            // and clears the error.
            if (repeating) {
                DebSpacerButtons()
                MainTextButton(label = "Start over", onClick = onStartOver)
            }
        }
    }
}

@Composable
private fun BulletedList(modifier: Modifier = Modifier) {
    val bulletedList = listOf(
        "Use a strong passphrase",
        "Store your passphrase separately from your seed phrase",
        "Once a passphrase is set it is not possible to change it",
        "Lost passphrase will result in losing access to your keys"
    )
    // Only lines after the first in each item are indented by 24sp, so wrapped text lines up past
    // the bullet rather than under it.
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 24.sp))
    // Each item gets its own ParagraphStyle span, which makes it a separate paragraph, so the
    // items break onto new lines without any newline characters.
    val annotatedString = buildAnnotatedString { bulletedList.forEach {
        withStyle(paragraphStyle) {
            append("• ")
            // Two tab characters separate the bullet from the item text.
            append("\t\t")
            append(it)
        }
    } }
    TextBodyWarning(
        text = annotatedString,
        modifier = modifier.padding(start = 4.dp)
    )
}

/**
 * Renders the stateless overload once for each state from SetBackupPassphrasePreviewProvider, with
 * no-op callbacks.
 */
@Previews
@Composable
private fun Preview(@PreviewParameter(provider = SetBackupPassphrasePreviewProvider::class) uiState: PreviewUiState) = DebApplicationTheme {
    SetupPassphraseSetup(uiState.passphrase, uiState.repeat, uiState.repeating, uiState.error, {}, {}, {}, {}, {})
}
