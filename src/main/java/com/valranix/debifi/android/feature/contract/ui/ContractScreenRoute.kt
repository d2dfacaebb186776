/*
 * Registers the contract screen as a type-safe navigation destination keyed by
 * ContractScreenRoute. The screen slides in horizontally on entry, slides out on pop, and renders
 * ContractScreen from its view model's state.
 */
package com.valranix.debifi.android.feature.contract.ui

import kotlinx.serialization.Serializable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

@Serializable
data class ContractScreenRoute(val id: String)

fun NavGraphBuilder.contractScreenRoute(onClose: () -> Unit) = composable<ContractScreenRoute>(
    enterTransition = { slideInHorizontally },
    popExitTransition = { slideOutHorizontally },
) {
    val viewModel = hiltViewModel<ContractScreenViewModel>()
    // Collection pauses while the lifecycle is below STARTED. Reading value inside the destination
    // makes it recompose on each new state.
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    ContractScreen(
        state = uiStateState.value,
        onBackClick = onClose,
    )
}
