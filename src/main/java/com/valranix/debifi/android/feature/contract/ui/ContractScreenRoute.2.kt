package com.valranix.debifi.android.feature.contract.ui

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.contractScreenRoute(onClose: () -> Unit) = composable<ContractScreenRoute>(
    enterTransition = { slideInHorizontally },
    popExitTransition = { slideOutHorizontally },
) {
    val viewModel = hiltViewModel<ContractScreenViewModel>()
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    // The view model's state is null until the first contract load finishes, so ContractScreen is
    // first composed with a null uiState.
    ContractScreen(
        state = uiStateState.value,
        onBackClick = onClose,
    )
}
