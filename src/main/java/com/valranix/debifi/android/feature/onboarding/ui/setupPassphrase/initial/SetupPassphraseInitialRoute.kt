package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable

/**
 * Start of the passphrase graph; the mnemonic arrives as the graph's argument of the same name.
 */
@Serializable
data class SetupPassphraseInitialRoute(val mnemonic: String)

/**
 * "Create passphrase" hands the mnemonic on to the setup step; "Continue without" saves the keys
 * without a passphrase and then calls onNavigateToPasskey.
 */
fun NavGraphBuilder.setupPassphraseInitial(
    onGetStarted: (mnemonic: String) -> Unit,
    onNavigateToPasskey: () -> Unit,
    onBack: () -> Unit,
) {
    composable<SetupPassphraseInitialRoute> {
        val viewModel = hiltViewModel<SetupPassphraseInitialViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        if (uiState is SetupPassphraseInitialViewModel.UiState.Success) {
            val currentOnNavigateToPasskey by rememberUpdatedState(onNavigateToPasskey)
            LaunchedEffect(uiState) { currentOnNavigateToPasskey() }
        }
        SetupPassphraseInitial(
            onSetup = { onGetStarted(viewModel.mnemonic) },
            onSkip = viewModel::skipPassphrase,
            onBack = onBack,
        )
    }
}
