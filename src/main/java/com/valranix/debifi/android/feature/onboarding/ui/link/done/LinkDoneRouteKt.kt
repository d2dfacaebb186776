/*
 * Registers the link-done destination and a navigation helper for reaching it. The button's target
 * depends on the current auth state from the view model.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

internal fun NavController.toLinkDoneAndClearBackStack() {
    // Skips navigation when the done screen is already current, so a repeated success callback
    // does not push it again.
    if (currentDestination?.route != LinkDoneRoute::class.qualifiedName) {
        navigate(LinkDoneRoute) {
            // Clears the whole back stack.
            popUpTo(0) { inclusive = true }
            // Single-top keeps a second copy off the top of the stack even if the guard above lets
            // one through.
            launchSingleTop = true
        }
    }
}

internal fun NavGraphBuilder.linkDone(
    onSetupPin: () -> Unit,
    onOnboardingDone: () -> Unit,
) = composable<LinkDoneRoute>(
    enterTransition = null,
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = null,
    sizeTransform = null,
) {
    // Hilt scopes this view model to the done destination's back-stack entry.
    val viewModel: LinkDoneViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Chosen again on each recomposition: Linked leads to onOnboardingDone, and any other state,
    // such as one still needing a PIN, leads to onSetupPin.
    LinkDone(
        onNext = if (uiState is AuthRepository.AuthState.Linked) onOnboardingDone else onSetupPin,
    )
}
