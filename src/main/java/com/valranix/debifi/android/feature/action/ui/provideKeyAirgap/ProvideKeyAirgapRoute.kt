/*
 * Registers the airgap key-provision destination in a navigation graph and ties a type-safe route
 * to a screen whose view model makes every decision. The screen forwards clicks to view model
 * methods. The view model answers by placing a one-shot result in its UI state. This destination
 * turns that result into a call on one of the caller's navigation lambdas and then acknowledges
 * it.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap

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
import com.valranix.debifi.android.feature.key.model.ExternalKey

/**
 * Type-safe destination whose two fields travel as navigation arguments, so KeySource.Type must
 * itself be serializable by kotlinx.serialization.
 */
@Serializable
data class ProvideKeyAirgapRoute(
    val keyId: String,
    val keyType: KeySource.Type,
)

/**
 * Each lambda is reached through exactly one Result variant, so the caller decides where back,
 * cancel, start-over and confirm actually lead.
 */
fun NavGraphBuilder.provideKeyAirgapRoute(
    navigateBack: () -> Unit,
    cancelFlow: () -> Unit,
    startOver: () -> Unit,
    startOverWithKeySource: (KeySource) -> Unit,
    navigateToConfirm: (externalKey: ExternalKey) -> Unit
) {
    composable<ProvideKeyAirgapRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally }
    ) {
        // Scoped to this back-stack entry, so the same view model survives recomposition for as
        // long as the destination stays on the stack.
        val viewModel = hiltViewModel<ProvideKeyAirgapViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        uiState.result?.let { result ->
            // Dispatch the pending result once, then tell the view model it was handled
            LaunchedEffect(uiState) {
                when (result) {
                    is ProvideKeyAirgapViewModel.UiState.Result.NavigateBack -> navigateBack.invoke()
                    is ProvideKeyAirgapViewModel.UiState.Result.CancelFlow -> cancelFlow.invoke()
                    is ProvideKeyAirgapViewModel.UiState.Result.StartOver -> startOver.invoke()
                    is ProvideKeyAirgapViewModel.UiState.Result.StartOverWithKeySource -> startOverWithKeySource.invoke(
                        result.keySource
                    )

                    is ProvideKeyAirgapViewModel.UiState.Result.NavigateToConfirm -> navigateToConfirm.invoke(
                        result.key
                    )
                }

                // Runs only after the navigation lambda has returned, so the view model hears that
                // a result was handled after it has been acted on.
                viewModel.resultHandled()
            }
        }

        ProvideKeyAirgapScreen(
            uiState = uiState,
            onNavigateBackClick = viewModel::navigateBack,
            onUploadClick = viewModel::uploadFile,
            onFileChosen = viewModel::proceedWithChosenFile,
            onConfirmClick = viewModel::navigateToConfirmKey,
            onCancelUploadedFileClick = viewModel::cancelUploadedFile,
            onUseIdentifiedClick = viewModel::startOverWithIdentifiedKeySource,
            onStartOverFlowClick = viewModel::startOverFlow,
            onCancelFlowClick = viewModel::cancelFlow
        )
    }
}
