/*
 * Registers the OTP step in the navigation graph and wires Setup2faOtpViewModel's state and
 * actions into Setup2faOtpScreen. When the nested state becomes Success, the caller's callback
 * receives the secret and backup codes to open the QR step, while the screen keeps rendering the
 * same state.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.setup2faOtp(
    onNavigateToSetup2faQr: (String, List<String>) -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<Setup2faOtpRoute> {
        val viewModel = hiltViewModel<Setup2faOtpViewModel>()
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Only the Success variant triggers navigation; any other variant leaves success null.
        val success = state.state as? Setup2faOtpViewModel.UiState.State.Success
        if (success != null) {
            // Keeps the running effect pointed at the latest callback without restarting it when
            // the lambda changes.
            val currentOnNavigateToSetup2faQr by rememberUpdatedState(onNavigateToSetup2faQr)
            // Navigate to the QR step once the OTP has been verified
            LaunchedEffect(success) {
                // Runs once per distinct success value; recompositions with an equal success don't
                // navigate again.
                currentOnNavigateToSetup2faQr(success.secret, success.backupCodes)
            }
        }
        Setup2faOtpScreen(
            uiState = state,
            onCodeChange = viewModel::onCodeChange,
            onSubmit = viewModel::submit,
            onRetry = viewModel::requestOtp,
            onBack = onNavigateBack
        )
    }
}
