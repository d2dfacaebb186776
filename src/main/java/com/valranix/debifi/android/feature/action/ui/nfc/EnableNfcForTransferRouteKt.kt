/*
 * Registers the EnableNfcForTransferRoute destination in a navigation graph, sliding it in
 * horizontally on entry and out horizontally when it is popped.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.enableNfcForTransferRoute(
    onProvideKeyViaNfc: (Long, String, Int) -> Unit,
    onBack: () -> Unit,
){
    composable<EnableNfcForTransferRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally },
    ) {
    }
}
