/*
 * Adds the start screen to a navigation graph under StartRoute and wires the four navigation
 * callbacks from the caller into it.
 */
@file:JvmName("StartRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.start

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.start(
    onNavigateToSettings: () -> Unit,
    onBackClick: () -> Unit,
    onNavigateToSelectDomainForSignUp: () -> Unit,
    onNavigateToSelectDomainForSignIn: () -> Unit,
) {
    composable<StartRoute> {
        // These arguments are positional and must follow StartScreen's parameter order, which
        // differs from this function's order. The last argument is false here, whereas the shared
        // lambda passes true.
        StartScreen(
            onNavigateToSelectDomainForSignUp,
            onNavigateToSelectDomainForSignIn,
            onNavigateToSettings,
            onBackClick,
            false,
        )
    }
}
