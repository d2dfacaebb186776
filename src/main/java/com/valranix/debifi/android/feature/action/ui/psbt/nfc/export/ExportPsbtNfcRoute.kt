/*
 * Registers the destination for exporting a PSBT over NFC: a serializable route with the contract
 * id, sign type and key source type, plus a NavGraphBuilder extension that shows the screen. The
 * extension gets a Hilt view model, collects its state, decodes the route arguments and hands the
 * screen callbacks that call the view model and the navigation lambdas.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

@Serializable
data class ExportPsbtNfcRoute(
    val contractId: String,
    val signType: SignType,
    val keyType: KeySource.Type,
)

/**
 * onNavigateNext receives the view model's amountAsString; onNavigateToNfcIssues goes straight to
 * the screen.
 */
fun NavGraphBuilder.exportPsbtNfcRoute(onNavigateNext: (String) -> Unit, onNavigateBack: () -> Unit, onNavigateToNfcIssues: () -> Unit) = composable<ExportPsbtNfcRoute>(enterTransition = { slideInHorizontally }, popExitTransition = { slideOutHorizontally }) {
    // hiltViewModel scopes the view model to this back stack entry, so it lasts across
    // recompositions.
    val vm: ExportPsbtNfcViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED.
    val uiState by vm.uiState.collectAsStateWithLifecycle()

    // Of the decoded arguments, only keyType is passed to the screen here.
    val route = it.toRoute<ExportPsbtNfcRoute>()

    // Both onContinue and onBack call vm.onCancel() before navigating away, so the same teardown
    // runs on every exit; onContinue reads amountAsString after that call.
    ExportPsbtNfcScreen(
        uiState = uiState,
        keyType = route.keyType,
        onStartNfcScan = vm::onStartNfcScan,
        onContinue = {
            vm.onCancel()
            onNavigateNext(vm.amountAsString)
        },
        onCancel = vm::onCancel,
        onBack = {
            vm.onCancel()
            onNavigateBack()
        },
        onPossibleIssuesClick = onNavigateToNfcIssues
    )
}
