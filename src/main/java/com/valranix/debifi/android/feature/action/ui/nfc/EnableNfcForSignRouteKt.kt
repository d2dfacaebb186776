/*
 * Registers the composable destination for EnableNfcForSignRoute on a NavGraphBuilder, with
 * horizontal slide animations.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.enableNfcForSignRoute(
    onNextViaNfc: (Long, String, String) -> Unit,
    onBack: () -> Unit,
) {
    composable<EnableNfcForSignRoute>(
        enterTransition = { slideInHorizontally },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally }
    ) {
        // toRoute rebuilds the typed route from the back stack entry's saved arguments.
        val route = it.toRoute<EnableNfcForSignRoute>()
    }
}
