/*
 * Collects a 12-word seed phrase one word at a time and passes the joined, space-separated phrase
 * to a callback after the last word is submitted. Each word is cleaned to at most 15 lowercase
 * letters and appended to saved text, and then the word index advances. On the last word the
 * keyboard action and button label change. Back navigation and the start-over button open
 * confirmation dialogs. The window is marked secure against screenshots after a one-second delay,
 * and the flag is cleared when the screen leaves composition.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic

import androidx.compose.material3.ExperimentalMaterial3Api
import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.KeyboardOptions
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

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmCancelRestoreDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmStartOverRestoreDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.ui.design.DebSpacerButtons
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputFieldWithKeyboardOptions
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.utils.currentWordPrefix

import kotlinx.coroutines.delay

/**
 * Sets how many words are collected, so index runs from 0 to NumWords - 1 and isLastWord becomes
 * true at index 11.
 */
private const val NumWords = 12
/**
 * Caps the letters kept per word, so 20 typed letters keep only the first 15.
 */
private const val MaxWordLength = 15
private const val RequiredErrorText = "This field is required"

@Composable
fun SignInMnemonicScreen(
	onMnemonicEntered: (String) -> Unit,
	onCancelRestore: () -> Unit,
	initialIndex: Int = 0,
	modifier: Modifier = Modifier
) {
	// Each dialog opener closes the other dialog first, so only one of the two dialogs shows at a
	// time.
	val (confirmStartOverDialog, setConfirmStartOverDialog) = remember { mutableStateOf(false) }
	val (confirmCancelDialog, setConfirmCancelDialog) = remember { mutableStateOf(false) }
	BackHandler {
		setConfirmStartOverDialog(false)
		setConfirmCancelDialog(true)
	}

	// Holds the words accepted so far, each followed by one space, such as "alpha beta " after two
	// words; it is saved across configuration changes along with index, input and error.
	val (enteredMnemonic, setEnteredMnemonic) = rememberSaveable { mutableStateOf("") }
	var index by rememberSaveable { mutableIntStateOf(initialIndex) }
	val (input, setInput) = rememberSaveable { mutableStateOf("") }
	val (error, setError) = rememberSaveable { mutableStateOf("") }
	val isFirstWord = remember { derivedStateOf { index == 0 } }
	// Uses >= rather than ==, so an initialIndex past the end still counts as the last word.
	val isLastWord = remember { derivedStateOf { index >= (NumWords - 1) } }

	// Prevent screenshots
	val view = LocalView.current
	val context = view.context
	val activity: Activity? = context as? Activity
	// FLAG_SECURE is set only after one second, and nothing is set when the view's context is not
	// an Activity.
	LaunchedEffect(Unit) {
		delay(1000)
		activity?.window?.setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE
		)
	}
	// Clears the flag when the screen leaves composition, so later content in the same window is
	// no longer marked secure.
	DisposableEffect(Unit) {
		onDispose {
			activity?.window?.clearFlags(
				WindowManager.LayoutParams.FLAG_SECURE
			)
		}
	}

	// Filters the input again the same way onValueChange does before checking for blank. At index
	// 11, with ten words entered plus "k ", an input of "Zebra" gives those eleven words followed
	// by "zebra" with no trailing space. All entry state is reset to the first word before the
	// callback runs.
	val onNext: () -> Unit = {
		val filteredInput = input.filter { it.isLetter() }.take(MaxWordLength).lowercase()
		when {
			filteredInput.isBlank() -> setError(RequiredErrorText)
			isLastWord.value -> {
				val finalMnemonic = enteredMnemonic + filteredInput
				setInput("")
				setEnteredMnemonic("")
				index = 0
				setError("")
				onMnemonicEntered(finalMnemonic)
			}

			else -> {
				setEnteredMnemonic(enteredMnemonic + filteredInput + " ")
				setInput("")
				// coerceAtMost keeps index from going past 11.
				index = index.inc().coerceAtMost(NumWords - 1)
			}
		}
	}

	ScrollableScreen(
		modifier = modifier,
		title = "Private keys restore",
		onBack = {
			setConfirmStartOverDialog(false)
			setConfirmCancelDialog(true)
		},
		contentHorizontalAlignment = Alignment.CenterHorizontally
	) {
		DebSpacer()

		ScreenTitleSmall(
			text = "Restore backup",
			modifier = Modifier.align(Alignment.Start)
		)

		DebSpacerSmall()

		TextBody(text = "Let's restore your private keys. Enter your your seed phrase (12 words) in correct order.")

		DebSpacerLarge()

		InputFieldWithKeyboardOptions(
			value = input,
			onValueChange = { setInput(it.filter { c -> c.isLetter() }.take(MaxWordLength).lowercase()); setError("") },
			label = "${currentWordPrefix(index.coerceIn(0, NumWords - 1) + 1)} word",
			onDone = onNext,
			errorText = error.ifBlank { null },
			options = KeyboardOptions(
				capitalization = KeyboardCapitalization.None,
				autoCorrectEnabled = false,
				keyboardType = KeyboardType.Ascii,
				imeAction = if (isLastWord.value) ImeAction.Done else ImeAction.Next
			)
		)

		DebSpacerLarge()

		SubmitButton(
			label = if (isLastWord.value) "Finish" else "Next word",
			onClick = onNext
		)

		// Shows start-over whenever index is not zero.
		if (!isFirstWord.value) {
			DebSpacerButtons()
			MainTextButton(
				label = "Start over verify process",
				onClick = {
					setConfirmCancelDialog(false)
					setConfirmStartOverDialog(true)
				}
			)
		}
	}

	if (confirmStartOverDialog) {
		// Confirming clears all entry state and returns to the first word without leaving the
		// screen.
		ConfirmStartOverRestoreDialog(
			onConfirm = {
				setInput("")
				setEnteredMnemonic("")
				index = 0
				setError("")
				setConfirmStartOverDialog(false)
			},
			onClose = { setConfirmStartOverDialog(false) }
		)
	}

	if (confirmCancelDialog) {
		// Calls onCancelRestore before resetting the dialog flag.
		ConfirmCancelRestoreDialog(
			onConfirm = {
				onCancelRestore()
				setConfirmCancelDialog(false)
			},
			onClose = { setConfirmCancelDialog(false) }
		)
	}
}

@Previews
@Composable
private fun DefaultPreview(@PreviewParameter(SignInMnemonicPreviewProvider::class) index: Int) {
	DebApplicationTheme {
		SignInMnemonicScreen(
			onMnemonicEntered = {},
			onCancelRestore = {},
			initialIndex = index
		)
	}
}
