/*
 * Registers the composable destination for EnableNfcForTransferRoute, which slides in when entered
 * and slides out when popped.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.enableNfcForTransferRoute(
    onNextViaIcon: (String) -> Unit,
    onBack: () -> Unit,
) {
    composable<EnableNfcForTransferRoute>(
        enterTransition = { slideInHorizontally },
        exitTransition = { null },
        popEnterTransition = { null },
        popExitTransition = { slideOutHorizontally }
    ) {
        // Rebuilds the typed transfer route from the back stack entry's arguments.
        val route = it.toRoute<EnableNfcForTransferRoute>()
    }
}
