/*
 * Builds the nested email sign-in graph, which runs from email entry to code verification.
 * Submitting an email opens verification with that email and removes the entry screen from the
 * back stack. Back on either screen returns to start, and onVerified is passed on unchanged.
 */
@file:JvmName("SignInEmailGraphKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.email

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.email.SignInEmailRoute
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.email.signInEmail
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationRoute
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.signInVerification
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute

fun NavGraphBuilder.signInEmailGraph(navController: NavController, onVerified: () -> Unit,) {
    // Returns to the start screen, navigating there fresh if it is not on the back stack.
    fun backToStart() {
        // popBackStack returns false when no StartRoute entry is on the back stack, and only then
        // is a fresh navigation needed.
        if (!navController.popBackStack<StartRoute>(inclusive = false)) {
            navController.navigate(StartRoute) {
                // Pops every destination above the root graph, so Back from start cannot reopen
                // sign-in.
                popUpTo(navController.graph.id) {
                    inclusive = false
                }
                launchSingleTop = true
            }
        }
    }
    navigation<SignInEmailGraph>(startDestination = SignInEmailRoute) {
        signInEmail(
            onEmailEntered = { email ->
                navController.navigate(SignInVerificationRoute(email)) {
                    popUpTo(SignInEmailRoute) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { backToStart() },
        )

        signInVerification(
            onVerified = onVerified,
            onNavigateBack = { backToStart() },
        )
    }
}
