/*
 * Registers the NFC key destination in a navigation graph and decodes its route arguments from the
 * back stack entry. When the caller passes a non-null imported key, a launched effect forwards the
 * route's notification id and key source id to the provide callback.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally
import com.valranix.debifi.android.feature.key.model.ExternalKey

fun NavGraphBuilder.provideKeyViaNfcRoute(
    importedViaNfcExternalKey: ExternalKey?,
    onStartNfcKeyScan: (Long) -> Unit,
    onProvideKeyViaNfc: (Long, String) -> Unit,
    onBack: () -> Unit,
) {
    composable<ProvideKeyViaNfcRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally },
    ) { backStackEntry ->
        val route = backStackEntry.toRoute<ProvideKeyViaNfcRoute>()
        // Once a key has been imported via NFC, hand it over for this notification
        importedViaNfcExternalKey?.let { key ->
            LaunchedEffect(key) {
                // The effect is keyed on the imported key, so this callback runs once for each
                // distinct key and not on every recomposition.
                onProvideKeyViaNfc(
                    route.notificationId,
                    route.keySourceId,
                )
            }
        }
    }
}
