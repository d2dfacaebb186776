/*
 * Shows the failed-backup outcome through the shared ResultScreen with success set to false and
 * fixed English text. Its one button calls the caller's onStartOver. A preview renders the screen
 * inside the app theme with a no-op callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.failed

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
internal fun SetupMnemonicFailedScreen(
    onStartOver: () -> Unit
) {
    ResultScreen(
        success = false,
        title = "Incorrect seed phrase",
        description = "Backup process is cancelled and new seed phrase will be generated",
        buttonText = "Start over",
        action = onStartOver
    )
}

@Previews
@Composable
private fun IncorrectSeedPreview() {
    DebApplicationTheme {
        SetupMnemonicFailedScreen(
            onStartOver = {},
        )
    }
}
