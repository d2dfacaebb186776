package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.done

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
internal fun Setup2faDone(
    onNext: () -> Unit
) {
    // onNext is passed by position, so it must stay after the named arguments, matching
    // ResultScreen's next declared parameter.
    ResultScreen(
        isSuccess = true,
        title = "2FA set",
        subtitle = "The next step is to backup private keys",
        primaryButtonText = "Continue",
        onNext
    )
}

@Previews
@Composable
private fun Setup2faDonePreview() {
    DebApplicationTheme {
        // The preview's Continue button does nothing.
        Setup2faDone {

        }
    }
}
