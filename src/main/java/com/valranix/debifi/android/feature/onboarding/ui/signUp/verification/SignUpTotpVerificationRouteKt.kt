/*
 * Registers the verification destination on a navigation graph, where a Hilt view model's UI state
 * is collected with lifecycle awareness and rendered with its change and submit handlers. Once the
 * state reaches Success, onVerified runs; back navigation passes straight through.
 */
@file:JvmName("SignUpTotpVerificationRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.signUpTotpVerification(
    onVerified: () -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<SignUpTotpVerificationRoute> {
        val viewModel = hiltViewModel<SignUpTotpVerificationViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        val state = uiState.state
        if (state is SignUpTotpVerificationViewModel.UiState.State.Success) {
            // Keep the latest callback without restarting the effect
            val currentOnVerified by rememberUpdatedState(onVerified)
            // Keyed on uiState, so recomposing with an equal Success state does not fire
            // onVerified again, while a new, unequal state value restarts the effect.
            LaunchedEffect(uiState) {
                currentOnVerified()
            }
        }

        SignUpTotpVerificationScreen(
            uiState = uiState,
            onTotpChange = viewModel::onTotpChange,
            onSubmit = viewModel::onSubmit,
            onNavigateBack = onNavigateBack
        )
    }
}
