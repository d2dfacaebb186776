/*
 * Opens the notification held by the view model after waiting 500 ms, and does nothing if none is
 * pending. Action notifications start LoginRequestActivity in a fresh task with the notification's
 * id and payload. All others are routed inside the current NavHost according to the ContractAction
 * that the view model reports.
 */
package com.valranix.debifi.android

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.valranix.debifi.android.feature.action.ui.action.ActionRoute
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyGraph
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyGraph
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.model.Notification
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MainActivity.openPendingNotification(navController: NavHostController) {
  delay(500)
  // currentNotification is read only after the delay.
  val notification = viewModel.currentNotification ?: return
  if (viewModel.isNotificationAction()) {
    val intent = Intent(this, LoginRequestActivity::class.java).apply {
      // NEW_TASK together with CLEAR_TASK clears the existing task, so LoginRequestActivity
      // becomes the task's only activity.
      flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      putExtra("notificationId", notification.id)
      putExtra("payload", notification.payload)
      putExtra("notifyId", 2141123123)
    }
    startActivity(intent)
  } else {
    // Routing runs in lifecycleScope and is cancelled with the activity's lifecycle, and this
    // function returns without waiting for it.
    lifecycleScope.launch {
      routeNotificationAction(navController, notification)
    }
  }
}

private suspend fun MainActivity.routeNotificationAction(
  navController: NavHostController,
  notification: Notification
) {
  val contractAction = viewModel.checkNotificationAction()
  // A missing contractId becomes an empty string, so every route can still be built.
  val contractId = notification.contractId ?: ""

  // ProvideKey opens ProvideKeyGraph and the four signing actions open SignKeyGraph. The two
  // payment confirmations open ActionRoute with their paymentId, and the other listed actions open
  // ActionRoute with no payment. Any unlisted action falls back to the "Notifications" route.
  when (contractAction) {
    is ContractAction.ProvideKey -> navController.navigate(ProvideKeyGraph(contractId))
    is ContractAction.SignFee, is ContractAction.SignRefund,
    is ContractAction.SignLiquidationRelease, is ContractAction.SignLiquidationRefund -> {
      navController.navigate(SignKeyGraph(contractId))
    }

    is ContractAction.ConfirmPartialRepayment -> navController.navigate(
      ActionRoute(
        contractId,
        contractAction.paymentId
      )
    )

    is ContractAction.ConfirmLoanReceived -> navController.navigate(
      ActionRoute(
        contractId,
        contractAction.paymentId
      )
    )

    is ContractAction.SignContract,
    is ContractAction.MakeDeposit, is ContractAction.TransferLoan,
    is ContractAction.ConfirmRepayment, is ContractAction.MakeRepayment,
    is ContractAction.ProvideRefundAddress, is ContractAction.ProvideLiquidationRefundAddress,
    is ContractAction.ProvideLiquidationReleaseAddress, is ContractAction.ProvideKycLink -> {
      navController.navigate(ActionRoute(contractId, null))
    }

    is ContractAction.AcceptKyc -> navController.navigate(ActionRoute(contractId, null))
    else -> navController.navigate("Notifications")
  }
}
