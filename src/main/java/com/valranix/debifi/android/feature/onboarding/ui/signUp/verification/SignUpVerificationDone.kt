/*
 * Shows a success result screen saying the account is verified, with a Continue button whose
 * action is the caller's onNext. The themed preview renders it with an empty callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
fun SignUpVerificationDone(
    onNext: () -> Unit,
) {
    ResultScreen(
        success = true,
        title = "Account verified",
        description = "The next steps help to secure the account",
        buttonText = "Continue",
        action = onNext,
    )
}

@Previews
@Composable
private fun VerifyAccountDonePreview() {
    DebApplicationTheme {
        SignUpVerificationDone {}
    }
}
