/*
 * Registers the OTP verification destination in a navigation graph and connects a Hilt view
 * model's state and callbacks to the screen. The state is collected with lifecycle awareness, and
 * each new value redraws the screen. When the state reaches Success or the TotpRequired error, a
 * launched effect calls the matching navigation callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * onTotpRequired receives the email and the emailed code held in the UI state.
 */
fun NavGraphBuilder.signUpOtpVerification(
    onVerified: () -> Unit,
    onTotpRequired: (String, String) -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<SignUpOtpVerificationRoute> {
        val viewModel: SignUpOtpVerificationViewModel = hiltViewModel()
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        val state = uiState.value

        // Only these two states navigate away, so the remembered callbacks and the effect exist
        // only while one of them holds.
        val isTerminal =
            state.state is SignUpOtpVerificationViewModel.UiState.State.Success ||
            state.state is SignUpOtpVerificationViewModel.UiState.State.Error.TotpRequired
        if (isTerminal) {
            // rememberUpdatedState lets a running effect call the newest lambdas the caller
            // passed, without restarting.
            val currentOnVerified by rememberUpdatedState(onVerified)
            val currentOnTotpRequired by rememberUpdatedState(onTotpRequired)

            // Leaves the screen once verification finishes or a TOTP step is needed
            LaunchedEffect(state) {
                // Reads the current state, and passes its email and code to the TOTP callback.
                when (uiState.value.state) {
                    is SignUpOtpVerificationViewModel.UiState.State.Success -> currentOnVerified()
                    is SignUpOtpVerificationViewModel.UiState.State.Error.TotpRequired ->
                        currentOnTotpRequired(uiState.value.email, uiState.value.otp)
                    else -> Unit
                }
            }
        }

        SignUpOtpVerificationScreen(
            uiState = state,
            onOtpChange = viewModel::onOtpChange,
            onSubmit = viewModel::onSubmit,
            onRetry = viewModel::onRetry,
            onNavigateBack = onNavigateBack
        )
    }
}
