/*
 * Defines the mismatch screen's navigation destination, a helper that navigates there after
 * clearing the link-device graph, and the graph registration that passes in the start-over
 * callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.mismatch

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.feature.onboarding.ui.link.LinkDeviceGraph
import kotlinx.serialization.Serializable

@Serializable
data object FingerprintMismatchRoute

fun NavController.toFingerprintMismatchAndPopUpGraph() {
    // Skip navigation when the mismatch screen is already shown
    if (currentDestination?.route != FingerprintMismatchRoute::class.qualifiedName) {
        this.navigate(route = FingerprintMismatchRoute) {
            // The inclusive pop also removes LinkDeviceGraph itself, so no linking screen stays on
            // the back stack beneath the mismatch screen.
            popUpTo(LinkDeviceGraph) {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
}

fun NavGraphBuilder.fingerprintMismatch(
    onStartOver: () -> Unit,
) {
    composable<FingerprintMismatchRoute> {
        FingerprintMismatch(
            onStartOver = onStartOver,
        )
    }
}
