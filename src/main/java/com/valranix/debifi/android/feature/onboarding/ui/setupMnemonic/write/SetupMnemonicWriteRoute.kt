/*
 * Registers a type-safe navigation destination whose content gets a Hilt view model and observes
 * its state. It draws the screen only once a mnemonic exists, and hands that mnemonic onward when
 * the user verifies.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable

/**
 * Serializable so the navigation library can use this object as the route that
 * composable<SetupMnemonicWriteRoute> matches.
 */
@Serializable
data object SetupMnemonicWriteRoute

fun NavGraphBuilder.setupMnemonicWrite(
    onMnemonicWriteDone: (mnemonic: String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<SetupMnemonicWriteRoute> {
        val viewModel = hiltViewModel<SetupMnemonicWriteViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not
        // recompose on state changes.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The screen is only shown once the mnemonic has been created
        (uiState as? SetupMnemonicWriteViewModel.UiState.Success)?.let { uiSuccessState ->
            SetupMnemonicWriteScreen(
                uiState = uiSuccessState,
                onVerify = { onMnemonicWriteDone(uiSuccessState.mnemonic) },
                onBack = onNavigateBack,
            )
        }
    }
}
