/*
 * Renders the confirmation step of providing a public key by mapping the view model's key state to
 * one of four views: a PIN check, a loading indicator, a success screen or a failure screen. The
 * screen keeps no state of its own. It only forwards PIN results and button presses to
 * caller-supplied callbacks. An invalid PIN is not drawn at all; it fires a one-off side effect
 * instead. Success and Failure share the same centered layout of spacer, image, title, body text
 * and buttons.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.ActionOutlinedButton
import com.valranix.debifi.android.common.ui.component.Loading
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebScreenCentered
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBodyCenter
import com.valranix.debifi.android.ui.pin.CheckPinCode

@Composable
fun ProvideKeyConfirmScreen(
    uiState: ProvideKeyConfirmViewModel.UiState,
    handleValidPin: () -> Unit,
    handleInvalidPin: () -> Unit,
    onBackClick: () -> Unit,
    onClose: () -> Unit,
    onStartOver: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Branch order matters because `when` takes the first match: InvalidPin is also an Error, so
    // it must stay above the general Error branch or it would fall through to the Failure screen.
    when (val keyState = uiState.keyState) {
        is ProvideKeyConfirmViewModel.UiState.KeyState.EnterPin -> CheckPinCode(
            onSuccess = handleValidPin,
            modifier = modifier,
            onFailed = handleInvalidPin,
            onBack = onBackClick
        )

        // An invalid PIN restarts the flow instead of showing the failure screen
        is ProvideKeyConfirmViewModel.UiState.KeyState.Error.InvalidPin -> {
            // Keying on uiState runs onStartOver once when this state enters composition, not on
            // every recomposition; only a new, unequal uiState relaunches it. This branch emits no
            // UI.
            LaunchedEffect(uiState) {
                onStartOver()
            }
        }

        is ProvideKeyConfirmViewModel.UiState.KeyState.InProgress -> Loading(modifier)
        is ProvideKeyConfirmViewModel.UiState.KeyState.Success -> Success(onClose, modifier)
        is ProvideKeyConfirmViewModel.UiState.KeyState.Error -> Failure(
            uiState.keyState,
            onStartOver,
            onCancel,
            modifier
        )
    }
}

/**
 * Shown after the key is accepted; the Close button is the only way out and calls onClose.
 */
@Composable
private fun Success(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    DebScreenCentered(modifier) {
        DebSpacerBase(100.dp)
        DebImage(resourceId = R.drawable.mini_success)
        DebSpacerBase()
        ScreenTitle(
            text = "Public key provided",
            color = Color(0xFFFFFFFF),
            textAlign = TextAlign.Center
        )
        DebSpacerSmall()
        TextBodyCenter("You have successfully provided your public key")
        DebSpacerLarge()
        MainButton("Close", onClick = onClose)
    }
}

/**
 * Picks the title and body text by error subtype. The two mismatch errors show the identified and
 * selected or entered values one above the other, so the user can compare them. Every error shows
 * the same two buttons.
 */
@Composable
private fun Failure(
    error: ProvideKeyConfirmViewModel.UiState.KeyState.Error,
    onTryAgain: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    DebScreenCentered(modifier) {
        DebSpacerBase(100.dp)
        DebImage(resourceId = R.drawable.mini_error)
        DebSpacerBase()
        ScreenTitle(
            text =
            if (error is ProvideKeyConfirmViewModel.UiState.KeyState.Error.IncorrectXfp) {
                "Incorrect device XFP"
            } else if (error is ProvideKeyConfirmViewModel.UiState.KeyState.Error.IncorrectAccount) {
                "Incorrect Account Number"
            } else {
                "Error providing public key"
            },
            color = Color(0xFFFF6961),
            textAlign = TextAlign.Center
        )
        DebSpacerSmall()
        // The InvalidPin branch draws nothing. ProvideKeyConfirmScreen routes that state to its
        // restart effect before it could reach here.
        when (error) {
            is ProvideKeyConfirmViewModel.UiState.KeyState.Error.IncorrectXfp -> {
                TextBodyCenter(
                    text = "Selected device does not match the identified device XFP. " +
                        "Please ensure that you are using the correct device and try again"
                )
                TextBodyCenter(text = "Identified XFP: ${error.identified}")
                TextBodyCenter(text = "Selected XFP: ${error.selected}")
            }

            is ProvideKeyConfirmViewModel.UiState.KeyState.Error.IncorrectAccount -> {
                TextBodyCenter(
                    text = "Entered account number does not match the identified account number. " +
                        "Please ensure that you have entered the correct account number in ColdCard " +
                        "and try again."
                )
                TextBodyCenter(text = "Identified account: ${error.identified}")
                TextBodyCenter(text = "Entered account: ${error.entered}")
            }

            is ProvideKeyConfirmViewModel.UiState.KeyState.Error.KeyError -> {
                // A KeyError with a null message falls back to "Unknown error" instead of showing
                // an empty line.
                TextBodyCenter(error.message ?: "Unknown error")
            }

            ProvideKeyConfirmViewModel.UiState.KeyState.Error.InvalidPin -> {}
        }
        DebSpacerLarge()
        // From ProvideKeyConfirmScreen this is onStartOver, so "Try again" restarts the flow the
        // same way an invalid PIN does.
        ActionButton("Try again", onClick = onTryAgain)
        DebSpacerSmall()
        ActionOutlinedButton("Cancel", onClick = onCancel)
    }
}
