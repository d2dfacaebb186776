/*
 * Shows a PIN entry screen backed by a Hilt-provided CheckPinCodeViewModel. Each key press goes to
 * applyInputKey, and the view model's uiState reports how many characters were entered and any
 * check result. When a result appears, an effect vibrates and waits 400 ms. A match then calls
 * onSuccess and resets attempts, a mismatch starts over, and reaching the maximum attempts ends in
 * the failure path.
 */
package com.valranix.debifi.android.ui.pin

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.utils.VibratorEffects
import kotlinx.coroutines.delay

@Composable
fun CheckPinCode(
    onSuccess: () -> Unit,
    modifier: Modifier = Modifier,
    onFailed: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) {
    val viewModel = hiltViewModel<CheckPinCodeViewModel>()
    val context = LocalContext.current

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    uiState.result?.let { result ->
        val onSuccessRef by rememberUpdatedState(onSuccess)

        // The effect is keyed on the result value, so it restarts only when the result changes,
        // not on every recomposition.
        LaunchedEffect(result) {
            when (result) {
                UiState.Result.Match -> {
                    VibratorEffects.triggerShortPulse(context)
                    delay(400)
                    onSuccessRef.invoke()
                    // The reset runs after onSuccess, and resetAttempts = true also clears the
                    // attempt count.
                    viewModel.startOver(resetAttempts = true)
                    // Returning early keeps the success case from reaching the failure handling
                    // below the when block.
                    return@LaunchedEffect
                }

                UiState.Result.NotMatch -> {
                    VibratorEffects.triggerDoublePulse(context)
                    delay(400)
                    viewModel.startOver()
                    return@LaunchedEffect
                }

                // Only this branch falls through to the failure handling after the when block.
                UiState.Result.MaxAttemptsReached -> {
                    VibratorEffects.triggerDoublePulse(context)
                    delay(400)
                }
            }
            // Without a failure handler, close the hosting activity
            onFailed?.invoke() ?: (context as? Activity)?.finish()
        }
    }

    PinInput(
        "Enter PIN code",
        uiState.numEnteredChars,
        uiState.result == UiState.Result.NotMatch || uiState.result == UiState.Result.MaxAttemptsReached,
        false,
        viewModel::applyInputKey,
        remember(onBack, context) {{
            onBack?.invoke() ?: (context as? Activity)?.finish()
        }},
        modifier,
    )
}

@Previews
@Composable
private fun CheckPinCodePreview() {
    // The preview passes no-op handlers for every callback.
    DebApplicationTheme {
        CheckPinCode(
            onSuccess = {},
            onFailed = {},
            onBack = {},
        )
    }
}
