/*
 * Registers the Action destination in a navigation graph, decoding its typed route arguments from
 * the back-stack entry and wiring a Hilt-provided view model to the screen. The view model's state
 * is collected with lifecycle awareness and passed down as a single snapshot. Each user callback
 * is wrapped in remember, so it is rebuilt only when the values it captures change. Callbacks
 * either call view-model methods, copy the contract ID to the system clipboard, or call the
 * navigation lambdas supplied by the caller.
 */
package com.valranix.debifi.android.feature.action.ui.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.nav.slideInVertically
import com.valranix.debifi.android.common.nav.slideOutVertically
import com.valranix.debifi.android.feature.contract.model.ContractAction

/**
 * Navigation graph extension for the Action screen.
 *
 * The screen slides in vertically on enter and slides out vertically when popped.
 */
fun NavGraphBuilder.actionRoute(
  onNavigateToAction: (String, String?, Boolean) -> Unit,
  onCloseClick: () -> Unit,
  onNavigateToVerification: () -> Unit,
  onNavigateToContracts: () -> Unit,
  onNavigateToContractDetails: (String) -> Unit,
  context: Context,
) {
  composable<ActionRoute>(
    enterTransition = { slideInVertically },
    popExitTransition = { slideOutVertically },
  ) { navBackStackEntry ->
    val actionRoute = navBackStackEntry.toRoute<ActionRoute>()
    // hiltViewModel scopes the view model to this back-stack entry, so it survives recomposition
    // and configuration changes while the destination stays on the stack.
    val viewModel: ActionViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, so the screen does not consume state
    // updates in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on uiState so the lambda reads the current contract ID; without that key it would keep
    // the state from its first composition.
    val onCopyClick: () -> Unit = remember(uiState, context) {
      {
        // If the state has no contract ID yet, an empty string is copied instead of skipping the
        // copy.
        val contractId = uiState.contractId ?: ""
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        val clipData = ClipData.newPlainText(
          context.getString(R.string.copy_contract_id),
          contractId,
        )
        // If the service lookup returns null or another type, the as? cast yields null and the
        // copy does nothing.
        clipboardManager?.setPrimaryClip(clipData)
      }
    }

    // KYC links are submitted directly; every other action navigates to the action flow.
    val onAction =
      remember(viewModel, actionRoute, onNavigateToAction) {
        { action: ContractAction, paymentId: String? ->
          when (action) {
            is ContractAction.ProvideKycLink ->
              viewModel.provideKycLink(actionRoute.contractId, paymentId ?: "")

            is ContractAction.AcceptKyc ->
              onNavigateToAction(actionRoute.contractId, null, false)

            is ContractAction.CancelContract ->
              onNavigateToAction(actionRoute.contractId, null, true)

            is ContractAction.ConfirmPartialRepayment ->
              onNavigateToAction(actionRoute.contractId, action.paymentId, false)

            is ContractAction.ConfirmLoanReceived ->
              onNavigateToAction(actionRoute.contractId, action.paymentId, false)

            else -> onNavigateToAction(actionRoute.contractId, null, false)
          }
        }
      }
    // Opens the action flow for the tapped contract, which may differ from this route's contract,
    // with no payment ID and the cancel flag off.
    val onContractClick =
      remember(onNavigateToAction) {
        { contractId: String ->
          onNavigateToAction(contractId, null, false)
        }
      }

    // The accept, cancel and link-edit callbacks call the view model directly without navigating,
    // so their only remember key is the view model.
    val onAcceptKyc =
      remember(viewModel) {
        { contractId: String ->
          viewModel.acceptKycOffer(contractId)
        }
      }

    val onCancelKyc =
      remember(viewModel) {
        { contractId: String ->
          viewModel.cancelKycContract(contractId)
        }
      }

    val onUpdateKycLink =
      remember(viewModel) {
        { kycLink: String ->
          viewModel.updateKycLink(kycLink)
        }
      }

    ActionScreen(
      uiState = uiState,
      onAction = onAction,
      onClose = onCloseClick,
      onNavigateToVerification = onNavigateToVerification,
      onNavigateToContracts = onNavigateToContracts,
      onNavigateToContractDetails = onNavigateToContractDetails,
      onContractClick = onContractClick,
      onAcceptKyc = onAcceptKyc,
      onCopyClick = onCopyClick,
      onCancelKyc = onCancelKyc,
      onUpdateKycLink = onUpdateKycLink,
    )
  }
}
