package com.valranix.debifi.android.feature.onboarding.ui.secure

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState

/**
 * Registers the secure-account hub destination. The destination collects
 * [AuthState] and mounts the hub while the state holds a sign-up token;
 * otherwise [onStartOver] is invoked.
 *
 * @param onNavigateToSetPin continuation into the PIN setup
 * @param onNavigateToSet2Fa continuation into the 2FA setup
 * @param onNavigateToBackup continuation into the backup setup
 * @param onStartOver called when the sign-up token is no longer present
 */
fun NavGraphBuilder.secureAccount(
    onNavigateToSetPin: () -> Unit,
    onNavigateToSet2Fa: () -> Unit,
    onNavigateToBackup: () -> Unit,
    onStartOver: () -> Unit,
) {
    composable<SecureAccountRoute> {
        val viewModel: SecureAccountViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Lets the effect call the latest onStartOver without restarting when the caller passes a
        // new lambda.
        val currentOnStartOver by rememberUpdatedState(onStartOver)

        // Keyed on uiState, so it runs again on every state change and calls onStartOver once for
        // each state without a sign-up token.
        LaunchedEffect(uiState) {
            if (uiState !is AuthState.HasSignUpToken) {
                currentOnStartOver()
            }
        }

        // The effect runs after composition, so this frame stops here instead of casting; nothing
        // is drawn while start-over happens.
        val hub = uiState as? AuthState.HasSignUpToken ?: return@composable

        SecureAccount(
            uiState = hub,
            onSetPin = onNavigateToSetPin,
            onSet2Fa = onNavigateToSet2Fa,
            onBackup = onNavigateToBackup,
        )
    }
}
