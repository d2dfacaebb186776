/*
 * Registers the sign-in verification destination, feeding the Hilt view model's lifecycle-aware
 * state into the screen and firing onVerified when that state becomes Success.
 */
@file:JvmName("SignInVerificationRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.signInVerification(
    onVerified: () -> Unit,
    onNavigateBack: () -> Unit,
) = composable<SignInVerificationRoute> {
    val viewModel = hiltViewModel<SignInVerificationViewModel>()
    val uiStateWithLifecycle by viewModel.uiState.collectAsStateWithLifecycle()

    (uiStateWithLifecycle.state as? SignInVerificationViewModel.UiState.State.Success)?.let {
        // Lets the effect call the latest onVerified lambda without being restarted when the
        // caller passes a new one.
        val onVerifiedUpdated = rememberUpdatedState(onVerified)
        // Keyed on the whole state, so the effect reruns if a different Success state value
        // arrives.
        LaunchedEffect(uiStateWithLifecycle) {
            onVerifiedUpdated.value()
        }
    }

    // The view model callbacks are remembered per view model, keeping references stable across
    // recompositions.
    SignInVerificationScreen(
        uiState = uiStateWithLifecycle,
        onOtpChange = remember(viewModel) { viewModel::onOtpChange },
        onTotpChange = remember(viewModel) { viewModel::onTotpChange },
        onSubmit = remember(viewModel) { viewModel::onSubmit },
        onRetry = remember(viewModel) { viewModel::retry },
        onNavigateBack = onNavigateBack
    )
}
