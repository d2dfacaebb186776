/*
 * Registers the NFC key-provision destination using the same result loop as the airgap route.
 * Screen clicks go to the view model, which publishes a one-shot result in its UI state. This
 * destination maps that result to a caller lambda and acknowledges it. On top of the shared
 * results, it adds starting and cancelling an NFC transfer and a route to a possible-issues
 * screen.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.CancelFlow
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.NavigateBack
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.NavigateToConfirm
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.NavigateToPossibleIssues
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.StartOver
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel.UiState.Result.StartOverWithKeySource
import com.valranix.debifi.android.feature.key.model.ExternalKey

@Serializable
data class ProvideKeyNfcRoute(
    val keyId: String,
    val keyType: KeySource.Type,
)

/**
 * navigateToNfcIssues is never handed to the screen; it runs only when the view model emits
 * NavigateToPossibleIssues.
 */
fun NavGraphBuilder.provideKeyNfcRoute(
    navigateBack: () -> Unit,
    cancelFlow: () -> Unit,
    startOver: () -> Unit,
    startOverWithKeySource: (keySource: KeySource) -> Unit,
    navigateToConfirm: (key: ExternalKey) -> Unit,
    navigateToNfcIssues: () -> Unit,
) {
    composable<ProvideKeyNfcRoute>(
        enterTransition = {
            slideInHorizontally
        },
        popEnterTransition = null,
        popExitTransition = {
            slideOutHorizontally
        }
    ) {
        // Resolved per back-stack entry through Hilt, so its state outlives recomposition while
        // the destination is on the back stack.
        val screenViewModel = hiltViewModel<ProvideKeyNfcViewModel>()
        val uiState by screenViewModel.uiState.collectAsStateWithLifecycle()

        uiState.result?.let {
            // Keyed on the whole state, so the effect restarts whenever any field changes while a
            // result is pending, but not when recomposition produces an equal state.
            LaunchedEffect(uiState) {
                // Only two variants pass data on: the identified key source for starting over, and
                // the external key to confirm.
                when (it) {
                    is NavigateBack -> navigateBack()
                    is CancelFlow -> cancelFlow()
                    is StartOver -> startOver()
                    is StartOverWithKeySource -> startOverWithKeySource(it.keySource)
                    is NavigateToConfirm -> navigateToConfirm(it.key)
                    is NavigateToPossibleIssues -> navigateToNfcIssues()
                }

                screenViewModel.resultHandled()
            }
        }

        // Every screen event is a view model method reference, so the screen never navigates by
        // itself and all navigation comes back as a result.
        ProvideKeyNfcScreen(
            uiState = uiState,
            onNavigateBackClick = screenViewModel::navigateBack,
            onStartNfcClick = screenViewModel::transferNfc,
            onCancelNfc = screenViewModel::cancelNfc,
            onConfirmClick = screenViewModel::navigateToConfirmKey,
            onCancelReceivedFileClick = screenViewModel::cancelReceivedFile,
            onUseIdentifiedClick = screenViewModel::startOverWithIdentifiedKeySource,
            onStartOverFlowClick = screenViewModel::startOverFlow,
            onCancelFlowClick = screenViewModel::cancelFlow,
            onPossibleIssuesClick = screenViewModel::showPossibleIssues
        )
    }
}
