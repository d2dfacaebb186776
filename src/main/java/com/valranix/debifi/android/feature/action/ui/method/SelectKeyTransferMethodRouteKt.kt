/*
 * Registers the key-transfer-method screen in a navigation graph, decoding the typed route
 * arguments from the back-stack entry and passing them to whichever transfer callback the screen
 * triggers.
 */
package com.valranix.debifi.android.feature.action.ui.method

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.selectKeyTransferMethodRoute(
  onNfc: (notificationId: Long, keySourceId: String, lastDerivationIndex: Int) -> Unit,
  onAirgap: (notificationId: Long, keySourceId: String, lastDerivationIndex: Int) -> Unit,
  onBack: () -> Unit,
) {
  // Only forward entry and pop exit slide horizontally; the null transitions fall back to the
  // NavHost's own.
  composable<SelectKeyTransferMethodRoute>(
    enterTransition = { slideInHorizontally },
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = { slideOutHorizontally },
  ) { backStackEntry ->
    val data = backStackEntry.toRoute<SelectKeyTransferMethodRoute>()
    // Both transfer callbacks receive the same three route values; back navigation carries none.
    SelectKeyTransferMethodUi(
      onNfc = { onNfc(data.notificationId, data.keySourceId, data.lastDerivationIndex) },
      onAirgap = { onAirgap(data.notificationId, data.keySourceId, data.lastDerivationIndex) },
      onBack = onBack,
    )
  }
}
