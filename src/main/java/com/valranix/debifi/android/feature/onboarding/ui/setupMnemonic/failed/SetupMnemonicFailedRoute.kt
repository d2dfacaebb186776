/*
 * Adds the failure screen to a navigation graph under a route with no arguments, and passes the
 * caller's start-over callback through to the screen.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.failed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable

@Serializable
data object SetupMnemonicFailedRoute

internal fun NavGraphBuilder.setupMnemonicFailed(
    onStartOver: () -> Unit
) {
    composable<SetupMnemonicFailedRoute> {
        SetupMnemonicFailedScreen(onStartOver = onStartOver)
    }
}
