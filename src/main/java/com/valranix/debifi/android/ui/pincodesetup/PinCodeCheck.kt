/*
 * Runs the PIN check screen: keystrokes from PinInput go to the view model's onInput, and the view
 * model's state flows back to drive the digit count, the error display and navigation. A
 * LaunchedEffect watches that state and either finishes the hosting activity or takes the success
 * path.
 */
package com.valranix.debifi.android.ui.pincodesetup

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.utils.VibratorEffects

/**
 * PIN entry screen. Finishes the activity once the maximum number of attempts is reached;
 * on a correct PIN runs [onSuccess], or pops the back stack if none is given.
 */
@Composable
fun PinCodeCheck(
    navController: NavController,
    onSuccess: (() -> Unit)? = null,
) {
    val viewModel: PinCodeCheckViewModel = hiltViewModel<PinCodeCheckViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so state changes made meanwhile are
    // only seen on resume.
    val state by viewModel.uiState.collectAsStateWithLifecycle()


    val context = LocalContext.current

    // Keyed on the whole state, so it re-runs on any field change; the attempts limit is tested
    // first, so it wins if correctPin is also set.
    LaunchedEffect(state) {
        if (state.maxAttemptsReached) {
            exitApp(context)
        } else if (state.correctPin) {
            onSuccessAction(context, onSuccess, navController)
        }
    }

    // Back in the top bar finishes the activity instead of popping the back stack.
    PinInput(
        title = "Enter PIN code",
        numEnteredChars = state.numEnteredChars,
        isError = state.wrongPin,
        showBackInTopBar = true,
        onKeyInput = viewModel::onInput,
        onBackClick = { exitApp(context) },
    )
}

/**
 * Vibrates before either branch runs.
 */
private fun onSuccessAction(context: Context, onSuccess: (() -> Unit)?, controller: NavController) {
    VibratorEffects.triggerShortPulse(context)
    if (onSuccess != null) {
        onSuccess()
    } else {
        controller.popBackStack()
    }
}

private fun exitApp(context: Context) {
    // The as? cast gives null for a non-Activity context, and then nothing is finished.
    val activity = context as? Activity
    activity?.finish()
}

@Composable
@Preview
private fun Preview() {
    DebApplicationTheme {
        PinCodeCheck(rememberNavController())
    }
}
