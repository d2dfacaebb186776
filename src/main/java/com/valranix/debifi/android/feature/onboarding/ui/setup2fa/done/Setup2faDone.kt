/*
 * Shows a success result screen closing the 2FA setup, with one Continue button that calls the
 * caller's onNext.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.done

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
internal fun Setup2faDone(
    onNext: () -> Unit
) {
    ResultScreen(
        success = true,
        title = "2FA set",
        description = "The next step is to backup private keys",
        buttonText = "Continue",
        action = onNext
    )
}

@Previews
@Composable
private fun Setup2faDonePreview() {
    DebApplicationTheme {
        // The empty trailing lambda is onNext, so tapping Continue does nothing in the preview.
        Setup2faDone {

        }
    }
}
