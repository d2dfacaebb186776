/*
 * Registers the passphrase setup destination: it gets a Hilt view model, collects its state in
 * step with the lifecycle, calls the done callback on Success, and sends submissions to the view
 * model.
 */
@file:JvmName("SetupPassphraseSetupRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.setupPassphraseSetup(
    onPassphraseSetupDone: () -> Unit,
    onNavigateToBack: () -> Unit,
) {
    composable<SetupPassphraseSetupRoute> {
        val viewModel = hiltViewModel<SetupPassphraseSetupViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Reads the newest callback without restarting the effect when the caller passes a new
        // lambda.
        val currentOnPassphraseSetupDone by rememberUpdatedState(onPassphraseSetupDone)
        // Notify the caller once the view model reports the passphrase as set up.
        LaunchedEffect(uiState) {
            // The effect reruns on each new uiState value, and any non-Success state does nothing.
            if (uiState is SetupPassphraseSetupViewModel.UiState.Success) {
                currentOnPassphraseSetupDone()
            }
        }
        SetupPassphraseSetup(
            onSubmit = viewModel::submit,
            onBack = onNavigateToBack,
        )
    }
}
