/*
 * Registers the PIN entry destination. It feeds the view model's state into SetupPinScreen and
 * sends key input back to the view model. A Match result triggers the done callback through an
 * effect. The sign-in state decides whether input is enabled and whether back may leave the
 * screen.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

fun NavGraphBuilder.setupPin(
    onPinSetupDone: () -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<SetupPinRoute> {
        val viewModel = hiltViewModel<SetupPinViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The two PINs matched and the PIN is saved, so the flow moves on to the done screen.
        if (uiState.result == SetupPinViewModel.UiState.Result.Match) {
            // Lets the effect call the latest callback without restarting when the caller passes a
            // new lambda.
            val currentOnPinSetupDone by rememberUpdatedState(onPinSetupDone)
            // Keyed on the result, so the effect runs once when Match is reached and not on every
            // recomposition.
            LaunchedEffect(uiState.result) {
                currentOnPinSetupDone()
            }
        }

        val authState = viewModel.authState
        // Any auth state other than the two sign-in states counts as not logged in.
        val isNotLoggedIn =
            authState !is AuthRepository.AuthState.HasSignInToken &&
                    authState !is AuthRepository.AuthState.HasSignInCert
        SetupPinScreen(
            uiState = uiState,
            enabled = isNotLoggedIn,
            onKeyInput = viewModel::applyInputKey,
            onBackClick = {
                if (uiState.inVerify) {
                    // While verifying, back restarts entry instead of leaving. If the user is
                    // logged in and not verifying, back does nothing.
                    viewModel.startOver()
                } else if (isNotLoggedIn) {
                    onNavigateBack()
                }
            }
        )
    }
}
