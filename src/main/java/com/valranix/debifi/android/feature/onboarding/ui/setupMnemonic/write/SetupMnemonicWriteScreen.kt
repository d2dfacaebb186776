/*
 * Shows a recovery phrase one word at a time during backup. The public entry takes a Success state
 * and marks the host window secure while it stays composed, then passes the word list to a private
 * overload. That overload keeps the current word index in saveable state, moves it forward through
 * onNext, and calls onVerify once the last word is shown. Both the system back action and the top
 * bar arrow open a bottom-sheet confirmation, and only its destructive action calls onBack.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write

import androidx.compose.material3.ExperimentalMaterial3Api
import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyLarge
import com.valranix.debifi.android.ui.design.TextBodyTitle
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog
import com.valranix.debifi.android.utils.currentWordPrefix

@Composable
internal fun SetupMnemonicWriteScreen(
    uiState: SetupMnemonicWriteViewModel.UiState.Success,
    onVerify: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val view = LocalView.current
    val context = view.context

    // If the view's context is not an Activity, the safe cast gives null and the secure flag is
    // neither set nor cleared.
    val activity = context as? Activity
    // Keyed on Unit, the flag is set once when the screen enters composition and cleared in
    // onDispose when it leaves. FLAG_SECURE blocks screenshots and hides the window content in the
    // recent apps list.
    DisposableEffect(Unit) {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        onDispose {
            activity?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    // startIndex keeps its default of 0, so this entry always starts at the first word.
    SetupMnemonicWriteScreen(uiState.words, onVerify = onVerify, onBack = onBack, modifier = modifier)
}

@Composable
private fun SetupMnemonicWriteScreen(
    words: List<String>,
    startIndex: Int = 0,
    onVerify: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // DISALLOW USER TO GO BACK
    val confirmDialog = remember {
        mutableStateOf(false)
    }
    // While this composable is composed, the system back action only raises the dialog flag. The
    // screen is left only through the dialog's onConfirm.
    BackHandler {
        confirmDialog.value = true
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.backup_mnemonic_top_bar_title)) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            confirmDialog.value = true
                        },
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_arrow_left), contentDescription = null)
                    }
                }
            )
        }
    ) { innerPaddings ->
        val state = rememberSaveable {
            mutableIntStateOf(startIndex)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DebSpacer()
            ScreenTitleSmall(
                text = "Write down 12 words",
                modifier = Modifier.align(
                    alignment = Alignment.Start
                )
            )
            DebSpacerSmall()
            TextBody(text = "Make sure to write down your seed phrase in the correct order")
            DebSpacerLarge()

            DebSpacerLarge()
            // The shown position is one-based, so index 0 is passed to currentWordPrefix as 1.
            TextBodyTitle(text = currentWordPrefix(id = state.intValue + 1) + " word")
            DebSpacer()
            DebSpacerSmall()
            // This needs a non-empty list and a startIndex within bounds. onNext never raises the
            // index past lastIndex, so advancing keeps it valid.
            TextBodyLarge(text = words[state.intValue])
            DebSpacerLarge()
            // With 12 words, lastIndex is 11, so the label switches to the finish text only at
            // index 11.
            val finalOrNextText = if (state.intValue >= words.lastIndex) {
                "Finish and verify backup"
            } else {
                "Next word"
            }
            SubmitButton(
                label = finalOrNextText,
                onClick = {
                    onNext(words, onVerify, state)
                }
            )
        }
    }

    if (confirmDialog.value) {
        // Keyed on onBack, the callback is rebuilt when the caller passes a new lambda. onDismiss
        // needs no key because it only writes confirmDialog, which is the same remembered state on
        // every recomposition.
        val onConfirm =  remember(onBack) {
            {
                // onBack runs before the flag is cleared, so the dialog stays in composition until
                // navigation has been requested.
                onBack()
                confirmDialog.value = false
            }
        }
        val onDismiss = remember {
            {
                confirmDialog.value = false
            }
        }
        ConfirmDialog(onConfirm = onConfirm, onDismiss = onDismiss)
    }
}

/**
 * Example with 12 words: at index 10 the index becomes 11, and at index 11 onVerify is called. At
 * the last word the index is left unchanged, so each further press calls onVerify again.
 */
private fun onNext(words: List<String>, onVerify: () -> Unit, state: MutableIntState) {
    if (state.intValue >= words.lastIndex) {
        onVerify()
    } else {
        state.intValue += 1
    }
}

@Composable
private fun ConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
) {
    // The positive button and a dismiss request (such as tapping outside or swiping the sheet
    // away) both close the dialog through onDismiss. Only the destructive button reaches onConfirm
    // and so onBack.
    ConfirmBottomDialog(
        title = "Cancel backup process?",
        text = "If backup process will be cancelled, new seed phrase will be generated and you will have to start again",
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
private fun SetupMnemonicWritePreview(
    @PreviewParameter(SetupMnemonicWritePreviewProvider::class)
    startIndex: Int
) {
    DebApplicationTheme {
        // The preview provider supplies startIndex, so each preview renders a different word and
        // button label. Both callbacks do nothing.
        SetupMnemonicWriteScreen("still enable admit slide job blood gadget laptop between vote left era".split(" "), startIndex = startIndex, {}, {})
    }
}

@Previews
@Composable
private fun ConfirmBottomDialogPreview() {
    DebApplicationTheme {
        // confirmValueChange accepts every sheet state change, and skipPartiallyExpanded = false
        // allows the half-expanded state in the preview.
        ConfirmDialog(onConfirm = {}, onDismiss = {}, state = rememberModalBottomSheetState(confirmValueChange = { true }, skipPartiallyExpanded = false))
    }
}
