/*
 * Adds the key-source picker to a navigation graph. Route arguments come from the back stack
 * entry, state comes from a Hilt view model, and each selection goes to the caller with the
 * route's contractId.
 */
package com.valranix.debifi.android.feature.action.ui.source

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally
import com.valranix.debifi.android.feature.key.model.KeySource

fun NavGraphBuilder.selectKeySourceRoute(
    onKeySourceSelected: (source: KeySource, contractId: String) -> Unit,
    onBack: () -> Unit
) {
    composable<SelectKeySourceRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally }
    ) { backStackEntry ->
        val route: SelectKeySourceRoute = backStackEntry.toRoute()
        // The view model is scoped to this back stack entry.
        val viewModel: SelectKeySourceViewModel = hiltViewModel()
        // Collection pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Keying on both inputs keeps a stable lambda across recompositions and rebuilds it only
        // when the callback or route changes.
        val onSourceSelected: (KeySource) -> Unit = remember(onKeySourceSelected, route) {
            { source -> onKeySourceSelected(source, route.contractId) }
        }
        SelectKeySourceScreen(
            uiState,
            onSourceSelected,
            onBack
        )
    }
}
