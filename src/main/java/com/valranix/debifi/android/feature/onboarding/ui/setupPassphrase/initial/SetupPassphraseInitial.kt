/*
 * Renders the intro step of passphrase setup: a top bar with a back arrow, and a scrollable column
 * with a title, bullet points, an illustration and two actions that forward straight to onSetup
 * and onSkip. Neither system back nor the arrow navigates directly; both only set a local flag.
 * While that flag is true, a bottom confirmation sheet is shown, and only its destructive choice
 * calls onBack. The bullets are built as one AnnotatedString with a hanging indent, and a preview
 * renders the screen in the app theme with empty callbacks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

/**
 * Intro screen of the passphrase setup.
 * Lets the user create a passphrase or continue without one.
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetupPassphraseInitial(
    onSetup: () -> Unit,
    onSkip: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The only state here; remember keeps it across recompositions, but it resets to false
    // whenever the composition is recreated, so an open sheet is not restored.
    var confirmDialog by remember { mutableStateOf(false) }

    // Going back asks for confirmation first
    fun onBackPressed() {
        confirmDialog = true
    }

    // Intercepts system back while this screen is composed, so back presses reach the same path as
    // the top-bar arrow instead of leaving the screen.
    BackHandler(onBack = ::onBackPressed)

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Setup passphrase",
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontStyle = FontStyle.Normal,
                            textAlign = TextAlign.Center,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = ::onBackPressed) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        content = { innerPaddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPaddings)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DebSpacerBase()
                ScreenTitleSmall(
                    text = "How passphrase works?",
                    modifier = Modifier.align(Alignment.Start),
                )
                DebSpacerSmall()

                BulletedList()

                DebSpacerLarge()

                DebImage(R.drawable.how_passphrase_work)

                DebSpacerLarge()

                // Setup and skip pass their callbacks through unchanged, so unlike back they need
                // no confirmation.
                MainButton(label = "Create passphrase", onClick = onSetup)

                DebSpacerButtons()

                MainTextButton(label = "Continue without passphrase", onClick = onSkip)
            }
        },
    )

    // Placed after the Scaffold so the sheet is composed on top of the screen; each callback
    // clears the flag, which removes the sheet on the next recomposition.
    if (confirmDialog) {
        ConfirmDialog(
            onConfirm = {
                onBack()
                confirmDialog = false
            },
            onDismiss = { confirmDialog = false }
        )
    }
}

@Composable
private fun BulletedList(modifier: Modifier = Modifier) {
    // Each string becomes one bullet; adding an entry needs no other change.
    val list = listOf(
        "A passphrase functions like an extra word added to your seed phrase",
        "Using your seed phrase alone grants access to a completely different set of keys",
        "Passphrase protects your keys in case of theft of a seed phrase",
    )
    // Only lines after the first are indented by 16.sp, so wrapped text sits to the right of the
    // bullet while the first line starts at the bullet itself.
    val paragraphStyle = ParagraphStyle(
        textIndent = TextIndent(
            restLine = 16.sp,
        )
    )
    // Wrapping each item in its own ParagraphStyle range makes every item a separate paragraph,
    // which is why no newline is appended between items.
    val annotatedString = AnnotatedString.Builder().apply {
        list.forEach { text ->
            withStyle(style = paragraphStyle) {
                append("\u2022 ")
                // The two tabs widen the gap after the bullet so the first line's text lines up
                // roughly with the 16.sp indent of the wrapped lines.
                append("\t\t")
                append(text)
            }
        }
    }.toAnnotatedString()
    // The 4.dp start padding shifts the whole list, bullets included, slightly in from the title's
    // edge.
    TextBody(text = annotatedString, modifier = modifier.padding(start = 4.dp))
}

/**
 * Asks the user whether the backup process should be cancelled.
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
) {
    // The mapping is inverted on purpose: the positive "Continue backup" button and dismissing the
    // sheet both call onDismiss and keep the user here, while only the destructive "Cancel backup"
    // button calls onConfirm and leads to onBack.
    ConfirmBottomDialog(
        title = "Cancel backup process?",
        text = "If backup process will be cancelled, " +
                "new seed phrase will be generated and you will have to start again",
        positiveText = "Continue backup",
        destructiveText = "Cancel backup",
        modifier = modifier,
        state = state,
        onPositiveClick = onDismiss,
        onDestructiveClick = onConfirm,
        onDismissRequest = onDismiss,
    )
}

@Previews
@Composable
private fun SetupPassphraseInitialPreview() {
    // Wraps the screen in the app theme so the design components pick up its colors and typography
    // in the preview.
    DebApplicationTheme {
        SetupPassphraseInitial(onSetup = {}, onSkip = {}, onBack = {})
    }
}
