@file:JvmName("SignInInvalidSeedRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.invalid

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Navigation destination for the invalid seed screen during wallet import.
 *
 * The route can be navigated to with
 * [androidx.navigation.NavController.navigate].
 */
internal fun NavGraphBuilder.signInInvalidSeed(onStartOver: () -> Unit) {
    // Takes no route arguments; the screen only reports the start-over tap, and the caller handles
    // the back stack.
    composable<SignInInvalidSeedRoute> {
        SignInInvalidSeedScreen(
            onStartOver = onStartOver
        )
    }
}
