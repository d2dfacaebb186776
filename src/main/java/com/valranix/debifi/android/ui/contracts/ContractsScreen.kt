package com.valranix.debifi.android.ui.contracts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.ui.main.navigateToTab

@Composable
fun ContractsScreen(
    navController: NavController,
    onCountsChanged: (ContractCounts) -> Unit = {},
    onNavigateToContract: (ContractId) -> Unit,
    onNavigateToAction: (String, String) -> Unit,
    onNavigateToKey: (String) -> Unit,
    onNavigateToSign: (String) -> Unit,
    onNavigateToKycConfirmation: (String) -> Unit,
    contractsViewModel: ContractsViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes then are not shown
    // until it resumes.
    val uiState by contractsViewModel.uiState.collectAsStateWithLifecycle()

    // Any value but true shows the signed-out content. "Let's go" uses launchSingleTop so repeated
    // taps do not stack StartRoute.
    when (uiState.isAuthenticated) {
        // onCountsChanged is passed only here, so counts are never reported while signed out.
        true -> AuthenticatedContractsScreen(
            onNavigateToContract = onNavigateToContract,
            onNavigateToAction = onNavigateToAction,
            onNavigateToKey = onNavigateToKey,
            onCountsChanged = onCountsChanged,
            onNavigateToSign = onNavigateToSign,
            onNavigateToKycConfirmation = onNavigateToKycConfirmation,
            onExploreOffers = { navController.navigateToTab("Offers") },
            contractsViewModel = contractsViewModel,
        )

        else -> UnauthenticatedContractsContent(
            onLetsGo = { navController.navigate(StartRoute) { launchSingleTop = true } },
            onExploreOffers = { navController.navigateToTab("Offers") },
        )
    }
}
