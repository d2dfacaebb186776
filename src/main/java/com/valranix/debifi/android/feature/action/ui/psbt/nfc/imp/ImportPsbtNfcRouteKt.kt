/*
 * Registers the NFC PSBT import destination, decodes its typed arguments, gets a Hilt view model
 * and renders the screen with the view model's collected state. Scan and cancel actions go
 * straight to the view model. Both exits, moving on with the signed PSBT and going back, call the
 * view model's onCancel before the caller's navigation callback. Possible-issues clicks pass
 * straight to the caller.
 */
@file:JvmName("ImportPsbtNfcRouteKt")

package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.importPsbtNfcRoute(
    onNavigateNext: (String) -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToNfcIssues: () -> Unit
) {
    composable<ImportPsbtNfcRoute>(
        enterTransition = { slideInHorizontally },
        popExitTransition = { slideOutHorizontally }
    ) {
        // Rebuilds the route object from this back stack entry's arguments; the amount reaches the
        // screen as expectedAmount.
        val args = it.toRoute<ImportPsbtNfcRoute>()
        val viewModel: ImportPsbtNfcViewModel = hiltViewModel()

        // Collection pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        ImportPsbtNfcScreen(
            signType = args.signType,
            expectedAmount = args.amount,
            uiState = uiState,
            keyType = args.keyType,
            onStartNfcScan = viewModel::onStartNfcScan,
            onNavigateNext = { signedPsbt ->
                viewModel.onCancel()
                onNavigateNext(signedPsbt)
            },
            onCancel = viewModel::onCancel,
            onBack = { viewModel.onCancel(); onNavigateBack() },
            onPossibleIssuesClick = onNavigateToNfcIssues
        )
    }
}
