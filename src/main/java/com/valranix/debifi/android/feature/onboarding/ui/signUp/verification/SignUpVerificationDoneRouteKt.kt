/*
 * Registers the verification-done screen under its route key in a navigation graph and passes
 * onNext through to the screen.
 */
@file:JvmName("SignUpVerificationDoneRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.signUpVerificationDone(onNext: () -> Unit) {
    composable<SignUpVerificationDoneRoute> {
        SignUpVerificationDone(onNext)
    }
}
