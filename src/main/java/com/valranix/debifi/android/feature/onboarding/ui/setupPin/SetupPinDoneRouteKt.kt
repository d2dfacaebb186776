/*
 * Registers the PIN-done destination. It reads the auth state from SetupPinDoneViewModel, derives
 * whether onboarding is complete and whether 2FA is set, and gives the screen one continue action
 * chosen from those two flags.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

fun NavGraphBuilder.setupPinDone(
    onNavigateToSetup2fa: () -> Unit,
    onNavigateToSetupMnemonic: () -> Unit,
    onNavigateToHome: () -> Unit,
) {
    composable<SetupPinDoneRoute> {
        val viewModel: SetupPinDoneViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val isComplete = uiState is AuthRepository.AuthState.Linked
        // Only a HasSignUpToken state carries is2faSet, so every other state, including Linked,
        // counts as false.
        val is2faSet = (uiState as? AuthRepository.AuthState.HasSignUpToken)?.is2faSet ?: false
        SetupPinDoneScreen(
            isComplete,
            is2faSet,
            when {
                // Linked takes precedence; otherwise HasSignUpToken with is2faSet true leads to
                // mnemonic setup, and anything else leads to 2FA setup.
                isComplete -> onNavigateToHome
                is2faSet -> onNavigateToSetupMnemonic
                else -> onNavigateToSetup2fa
            },
        )
    }
}
