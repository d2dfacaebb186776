/*
 * Renders the emailed-code step as a scrolling column with a back action. The screen keeps no
 * state of its own. Every value it shows comes from uiState, and every user action goes out
 * through a callback, so the view model decides what is enabled, which error shows and what the
 * countdown reads.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel.UiState.State
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextClickableLink
import com.valranix.debifi.android.ui.design.TextPrimary

/**
 * The emailed code step of sign-up: the code field, submit, and a resend link that replaces the
 * countdown once the cooldown has run out.
 */
@Composable
fun SignUpOtpVerificationScreen(
    uiState: SignUpOtpVerificationViewModel.UiState,
    onOtpChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onRetry: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    ScrollableScreen(onBack = onNavigateBack) {
        ScreenTitle(text = "Verify your email")
        DebSpacerSmall()
        TextBody(text = "Enter the code we sent to ${uiState.email}")
        DebSpacerLarge()
        // The keyboard's done action calls the same onSubmit as the Confirm button. Error text
        // follows uiState.state: InvalidCode gives a fixed message, Generic gives its own message
        // or "Unknown error", and any other state clears the error.
        InputField(
            value = uiState.otp,
            onValueChange = onOtpChange,
            label = "Verification code",
            onDone = onSubmit,
            enabled = uiState.isInputEnabled,
            errorText = when (val state = uiState.state) {
                is State.Error.InvalidCode -> "Invalid verification code"
                is State.Error.Generic -> state.message ?: "Unknown error"
                else -> null
            },
            keyboardType = KeyboardType.Number,
        )
        DebSpacerLarge()
        SubmitButton(label = "Confirm", onClick = onSubmit, enabled = uiState.isSubmitButtonEnabled)
        DebSpacerSmall()
        // isRetryAllowed picks between the link and the countdown. For example, with
        // secondsToRetry at 42 the line reads "Resend code in 42s". The number only changes when a
        // new uiState arrives.
        if (uiState.isRetryAllowed) {
            TextClickableLink(text = "Resend code", onClick = onRetry)
        } else {
            TextPrimary(text = "Resend code in ${uiState.secondsToRetry}s")
        }
    }
}
