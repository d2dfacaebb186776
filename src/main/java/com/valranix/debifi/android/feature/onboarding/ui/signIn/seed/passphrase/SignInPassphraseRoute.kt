/*
 * Adds the passphrase step of seed restore to a navigation graph, with a typed route that carries
 * a mnemonic string. The destination gets a Hilt view model and collects its UI state with
 * lifecycle awareness. Submissions go to the view model. A Success or Failure state then calls the
 * matching caller callback, while start-over and cancel go straight to the caller.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel.UiState.Failure
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel.UiState.Success

@Serializable
data class SignInPassphraseRoute(val mnemonic: String)

fun NavGraphBuilder.signInPassphrase(
    onSeedRestored: () -> Unit,
    onInvalidSeed: () -> Unit,
    onNavigateBack: () -> Unit,
    onCancelRestore: () -> Unit,
) {
    composable<SignInPassphraseRoute> {
        val viewModel = hiltViewModel<SignInPassphraseViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Other states skip the effect and only render the screen.
        if (uiState is Success || uiState is Failure) {
            val currentOnSeedRestored by rememberUpdatedState(onSeedRestored)
            val currentOnInvalidSeed by rememberUpdatedState(onInvalidSeed)
            // Keyed on uiState, so the effect runs again only when the state value changes.
            // rememberUpdatedState lets it call the newest callbacks without restarting the
            // effect.
            LaunchedEffect(uiState) {
                when (uiState) {
                    is Success -> {
                        currentOnSeedRestored()
                    }
                    is Failure -> {
                        currentOnInvalidSeed()
                    }
                    else -> {}
                }
            }
        }
        SignInPassphraseScreen(
            onSubmit = viewModel::onSubmit,
            onStartOver = onNavigateBack,
            onCancelRestore = onCancelRestore,
        )
    }
}
