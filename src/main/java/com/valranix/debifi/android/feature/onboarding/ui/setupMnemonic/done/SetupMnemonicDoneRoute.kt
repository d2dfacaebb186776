/*
 * Registers the done destination, which receives the mnemonic as a typed route argument. Adding a
 * passphrase passes that mnemonic straight to the outer callback, while skipping asks the view
 * model to generate the seed and navigates only once its state becomes Success.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

@Serializable
data class SetupMnemonicDoneRoute(
    val mnemonic: String,
)

fun NavGraphBuilder.setupMnemonicDone(
    onNavigateToSetupPassphrase: (mnemonic: String) -> Unit,
    onNavigateToSkipPassphrase: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<SetupMnemonicDoneRoute> { navBackStackEntry ->
        val viewModel = hiltViewModel<SetupMnemonicDoneViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        (uiState as? SetupMnemonicDoneViewModel.UiState.Success)?.let {
            // rememberUpdatedState lets the effect call the latest skip callback even though the
            // effect is keyed only on uiState.
            val navigateToSkipPassphraseState by rememberUpdatedState(onNavigateToSkipPassphrase)
            // Keyed on uiState, so navigation fires once per new Success value rather than on
            // every recomposition.
            LaunchedEffect(uiState) {
                navigateToSkipPassphraseState()
            }
        }

        // Remembered per entry and callback, giving the screen a stable lambda across
        // recompositions.
        val onAddPassphrase =
            remember(navBackStackEntry, onNavigateToSetupPassphrase) {
                {
                    // The mnemonic is decoded from the back stack entry only when the button is
                    // pressed.
                    val route = navBackStackEntry.toRoute<SetupMnemonicDoneRoute>()
                    onNavigateToSetupPassphrase(route.mnemonic)
                }
            }

        SetupMnemonicDoneScreen(
            onAddPassphrase = onAddPassphrase,
            onSkipPassphrase = viewModel::generateSeedWithoutPassphrase,
            onBackPressed = onNavigateBack,
        )
    }
}
