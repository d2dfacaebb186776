/*
 * Chooses what the Contracts tab shows based on the view model's authentication flag, and wires
 * navigation callbacks into that view. ContractsScreen collects uiState with lifecycle awareness,
 * so it stops collecting while the screen is below the started state. Signed-in users get the full
 * contracts screen with every callback and the same view model. Signed-out users get a static
 * pitch with two buttons: one opens the start route, the other switches to the Offers tab.
 */
package com.valranix.debifi.android.ui.contracts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.MainTextButton
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.main.navigateToTab

/**
 * onCountsChanged defaults to a no-op and is handed on as onContractCountsChanged. The other
 * callbacks pass through unchanged.
 */
@Composable
fun ContractsScreen(
    navController: NavController,
    onCountsChanged: (ContractCounts) -> Unit = {},
    onNavigateToContract: (ContractId) -> Unit,
    onNavigateToAction: (String, String?) -> Unit,
    onNavigateToKey: (String) -> Unit,
    onNavigateToSign: (String) -> Unit,
    onNavigateToKycConfirmation: (String) -> Unit,
    contractsViewModel: ContractsViewModel,
) {
    val uiState by contractsViewModel.uiState.collectAsStateWithLifecycle()

    // isAuthenticated is nullable and starts as null in UiState. Until the auth flow first emits,
    // and whenever it is false, the else branch shows the signed-out content. launchSingleTop
    // keeps a second StartRoute from being stacked if it is already on top.
    when (uiState.isAuthenticated) {
        true -> AuthenticatedContractsScreen(
            onNavigateToContract = onNavigateToContract,
            onNavigateToAction = onNavigateToAction,
            onNavigateToKey = onNavigateToKey,
            onContractCountsChanged = onCountsChanged,
            onNavigateToSign = onNavigateToSign,
            onNavigateToKycConfirmation = onNavigateToKycConfirmation,
            onViewOffers = { navController.navigateToTab("Offers") },
            viewModel = contractsViewModel,
        )

        else -> UnauthenticatedContractsContent(
            onLetsGo = { navController.navigate(StartRoute) { launchSingleTop = true } },
            onExploreOffers = { navController.navigateToTab("Offers") },
        )
    }
}

/** Signed-out Contracts tab: what the app offers, a start into sign-up or sign-in, and the offers. */
@Composable
fun UnauthenticatedContractsContent(onLetsGo: () -> Unit, onExploreOffers: () -> Unit) {
    // spacedBy with CenterVertically puts 16dp between the children and centres the group
    // vertically when it is shorter than the screen.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the image.
        Image(painterResource(R.drawable.coins_guest), contentDescription = null, modifier = Modifier.size(240.dp))
        ScreenTitle(stringResource(R.string.bitcoin_backed_loans_title), textAlign = TextAlign.Center)
        TextBody(stringResource(R.string.bitcoin_backed_loans_description), align = TextAlign.Center)
        MainButton(stringResource(R.string.lets_go), onClick = onLetsGo, modifier = Modifier.fillMaxWidth())
        MainTextButton(stringResource(R.string.empty_state_button_check_offers), onClick = onExploreOffers, modifier = Modifier.fillMaxWidth())
    }
}
