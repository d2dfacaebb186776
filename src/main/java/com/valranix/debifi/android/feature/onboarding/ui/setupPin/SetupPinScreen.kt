/*
 * Maps a SetupPinViewModel.UiState onto the shared PinInput widget. The title switches to
 * confirming once a verification PIN exists, a NotMatch result shows an error, and key and back
 * events pass straight to the caller.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel.UiState
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel.UiState.Result.NotMatch
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.pin.PinInput

@Composable
fun SetupPinScreen(
    uiState: UiState,
    enabled: Boolean,
    onKeyInput: (Char) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dot count comes from numEnteredChars, so it restarts at the verification PIN's length
    // once the first PIN is complete.
    PinInput(
        title = if (uiState.inVerify) "Confirm PIN code" else "Set PIN code",
        numEnteredChars = uiState.numEnteredChars,
        isError = uiState.result == NotMatch,
        showBackInTopBar = enabled,
        onKeyInput = onKeyInput,
        onBackClick = onBackClick,
        modifier = modifier,
    )
}

@Composable
@Previews
private fun SetupPinPreview() {
    DebApplicationTheme {
        SetupPinScreen(UiState(), true, {}, {})
    }
}
