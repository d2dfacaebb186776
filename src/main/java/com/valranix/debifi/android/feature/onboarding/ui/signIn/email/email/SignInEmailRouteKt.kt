/*
 * Registers the email entry destination, which pairs a Hilt-provided EnterEmailViewModel with the
 * shared EnterEmailScreen using sign-in labels. Collected UI state drives the screen, and once
 * that state reaches Success the entered email is passed to onEmailEntered.
 */
@file:JvmName("SignInEmailRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.email

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailScreen
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel.UiState.State

fun NavGraphBuilder.signInEmail(
    onEmailEntered: (String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<SignInEmailRoute> {
        val viewModel = hiltViewModel<EnterEmailViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        (uiState.state as? State.Success)?.let {
            // rememberUpdatedState lets the running effect call the newest callback without
            // restarting when the caller supplies a new lambda.
            val currentOnEmailEntered by rememberUpdatedState(onEmailEntered)
            LaunchedEffect(uiState) {
                currentOnEmailEntered(uiState.email)
            }
        }

        EnterEmailScreen(
            title = "Log in to your account",
            buttonLabel = "Login",
            uiState = uiState,
            onEmailChange = remember(viewModel) { viewModel::onEmailChange },
            onSubmit = remember(viewModel) { viewModel::onSubmit },
            onBackPressed = onNavigateBack,
        )
    }
}
