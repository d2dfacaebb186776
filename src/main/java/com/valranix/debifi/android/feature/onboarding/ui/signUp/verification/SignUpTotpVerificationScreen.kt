/*
 * Renders the 2FA step for an account that already has 2FA, built like the emailed-code step but
 * without a resend option. All values come from uiState and all actions go through the callbacks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel.UiState.State
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody

/**
 * The 2FA step of sign-up for an account that already has 2FA: a code from the authenticator app
 * or a backup code.
 */
@Composable
fun SignUpTotpVerificationScreen(
    uiState: SignUpTotpVerificationViewModel.UiState,
    onTotpChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    ScrollableScreen(onBack = onNavigateBack) {
        ScreenTitle(text = "Enter 2FA code")
        DebSpacerSmall()
        TextBody(text = "${uiState.email} is protected with 2FA. Enter the code from your authenticator app or a backup code.")
        DebSpacerLarge()
        // The order of the when branches matters. InvalidCode and TooManyAttempts are also
        // State.Error, so they must be checked before the general State.Error branch, which would
        // otherwise match them and show their message or "Unknown error". Any state that is not an
        // error shows no error text.
        InputField(
            value = uiState.totp,
            onValueChange = onTotpChange,
            label = "2FA code",
            onDone = onSubmit,
            enabled = uiState.isInputEnabled,
            errorText = when (val state = uiState.state) {
                is State.Error.InvalidCode -> "Invalid 2FA code"
                is State.Error.TooManyAttempts -> "Too many invalid code attempts"
                is State.Error -> state.message ?: "Unknown error"
                else -> null
            },
        )
        DebSpacerLarge()
        SubmitButton(label = "Confirm", onClick = onSubmit, enabled = uiState.isSubmitButtonEnabled)
    }
}
