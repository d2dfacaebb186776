/*
 * Registers the first 2FA setup screen in a navigation graph and watches its view model's uiState.
 * Once setup yields Success or Error, a launched effect moves to the QR step or the OTP step, then
 * tells the view model the state was handled. The screen itself only starts onSetup or goes back.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel.UiState

@Serializable
data object Setup2faInitialRoute

fun NavGraphBuilder.setup2faInitial(
    onNavigateToQr: (existingCodes: String, qrImageCods: List<String>) -> Unit,
    onNavigateToOtp: () -> Unit,
    onNavigateBack: () -> Unit,
) = composable<Setup2faInitialRoute> {
    val viewModel = hiltViewModel<Setup2faInitialViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    // Initial needs no navigation, so the effect is composed only while a result state is present.
    if (uiState is UiState.Success || uiState is UiState.Error) {
        // With rememberUpdatedState, the running effect calls the latest callbacks if the route
        // recomposes with new lambdas, and the effect does not restart.
        val currentOnNavigateToQr by rememberUpdatedState(onNavigateToQr)
        val currentOnNavigateToOtp by rememberUpdatedState(onNavigateToOtp)
        // The effect is keyed on uiState, so each new result state cancels the old effect and
        // starts a new one.
        LaunchedEffect(uiState) {
            setup2faInitialEffect(
                viewModel,
                uiState,
                currentOnNavigateToQr,
                currentOnNavigateToOtp,
            )
        }
    }
    Setup2faInitialScreen(
        onSetup = viewModel::onSetup,
        onBack = onNavigateBack,
    )
}

/**
 * Success leads to the QR step with the new secret, Error to the emailed-code step; the view model
 * then goes back to Initial so the effect does not run twice.
 */
private fun setup2faInitialEffect(
    viewModel: Setup2faInitialViewModel,
    uiState: UiState,
    onNavigateToQr: (String, List<String>) -> Unit,
    onNavigateToOtp: () -> Unit,
) {
    when (uiState) {
        is UiState.Success -> onNavigateToQr(uiState.secret, uiState.backupCodes)
        is UiState.Error -> onNavigateToOtp()
        is UiState.Initial -> return
    }
    viewModel.onHandled()
}
