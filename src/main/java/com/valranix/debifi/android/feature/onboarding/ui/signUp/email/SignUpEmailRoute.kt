/*
 * Registers the sign-up email entry screen, reusing the shared email screen and view model with
 * sign-up labels. The view model's state is collected with lifecycle awareness. When the state
 * reports Success, the entered email is handed to onEmailEntered.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.email

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailScreen
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel

@Serializable
internal data object SignUpEmailRoute

fun NavGraphBuilder.signUpEmail(
    onEmailEntered: (email: String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<SignUpEmailRoute> {
        val loginViewModel = hiltViewModel<EnterEmailViewModel>()
        val loginUiState by loginViewModel.uiState.collectAsStateWithLifecycle()
        // Only a Success state gets past takeIf; any other state skips the effect entirely.
        loginUiState.takeIf { it.state is EnterEmailViewModel.UiState.State.Success }
            ?.let {
                // Lets the effect call the latest callback without restarting when the caller
                // supplies a new lambda.
                val currentOnEmailEntered by rememberUpdatedState(onEmailEntered)
                // Hands the submitted email on once the view model reports success
                LaunchedEffect(it) {
                    currentOnEmailEntered(loginUiState.email)
                }
            }
        EnterEmailScreen(
            title = "Create account",
            buttonLabel = "Create account or login",
            uiState = loginUiState,
            onEmailChange = loginViewModel::onEmailChange,
            onSubmit = loginViewModel::onSubmit,
            onBackPressed = onNavigateBack,
        )
    }
}
