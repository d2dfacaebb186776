/*
 * Renders the fixed success result shown once a passphrase has been added, plus a themed preview
 * that passes a no-op callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.done

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
fun SetupPassphraseDone(
    onNext: () -> Unit
) {
    // The Continue button's action is onNext itself, so the caller decides where navigation goes
    // next.
    ResultScreen(
        success = true,
        title = "Passphrase added",
        description = "The final step is to link the device to your Debifi account",
        buttonText = "Continue",
        action = onNext
    )
}

@Previews
@Composable
private fun SetupPassphraseDonePreview() {
    DebApplicationTheme {
        SetupPassphraseDone {}
    }
}
