/*
 * Shows a failed-result screen stating that the master public key fingerprint differs from the
 * registered one, with a single start-over action.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.mismatch

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
fun FingerprintMismatch(
    onStartOver: () -> Unit,
) {
    // System back calls the same start-over callback as the button, instead of popping to the
    // previous screen.
    BackHandler(onBack = onStartOver)

    ResultScreen(
        success = false,
        title = "Public key fingerprint mismatch",
        description = "Your master public key fingerprint mismatch registered fingerprint. " +
                "Please enter correct seed phrase and passphrase (if any)",
        buttonText = "Start over",
        action = onStartOver,
    )
}

@Previews
@Composable
private fun FingerprintMismatchPreview() {
    DebApplicationTheme {
        FingerprintMismatch(
            onStartOver = {},
        )
    }
}
