/*
 * Registers the 2FA-done screen in a navigation graph under a serializable object route, passing
 * onNavigateNext through as its Continue action.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.done

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable

@Serializable
data object Setup2faDoneRoute

fun NavGraphBuilder.setup2faDone(
    onNavigateNext: () -> Unit
) {
    composable<Setup2faDoneRoute> {
        Setup2faDone(onNavigateNext)
    }
}
