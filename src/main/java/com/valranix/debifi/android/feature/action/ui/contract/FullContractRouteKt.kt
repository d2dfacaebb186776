/*
 * Adds the full-contract screen to a navigation graph: the typed route picks the destination, a
 * Hilt view model supplies state, and the screen renders it.
 */
@file:JvmName("FullContractRouteKt")

package com.valranix.debifi.android.feature.action.ui.contract

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.fullContractRoute(
    onBack: () -> Unit,
) {
    // Slides in on entry and slides out when popped.
    composable<FullContractRoute>(
        enterTransition = { slideInHorizontally },
        popExitTransition = { slideOutHorizontally },
    ) {
        val viewModel = hiltViewModel<FullContractViewModel>()
        // State is collected only while the lifecycle is at least started.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        FullContractScreen(
            uiState = state,
            onBack = onBack,
        )
    }
}
