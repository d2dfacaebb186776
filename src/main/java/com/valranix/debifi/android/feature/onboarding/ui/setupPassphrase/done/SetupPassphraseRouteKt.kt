/*
 * Registers the done screen under SetupPassphraseDoneRoute and forwards the screen's Continue tap
 * to the caller-supplied onNavigateNext callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.done

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.setupPassphraseDone(
    onNavigateNext: () -> Unit
) {
    composable<SetupPassphraseDoneRoute> {
        SetupPassphraseDone(
            onNext = onNavigateNext
        )
    }
}
