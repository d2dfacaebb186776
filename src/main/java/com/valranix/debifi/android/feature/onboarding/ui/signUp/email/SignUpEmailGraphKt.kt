/*
 * Builds the nested sign-up-by-email navigation graph. The flow goes from email entry to
 * one-time-code verification, optionally on to TOTP verification, and then to a done screen that
 * calls onVerified. Most forward steps pop the screen being left, so Back never returns to a
 * completed step. Both verification screens navigate to the done screen with popUpTo(0) inclusive.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.email

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationRoute
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationRoute
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpVerificationDoneRoute
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.signUpOtpVerification
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.signUpTotpVerification
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.signUpVerificationDone
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute

internal fun NavGraphBuilder.signUpEmailGraph(
    navController: NavController,
    onVerified: () -> Unit,
) {
    // Returns to the start screen, or navigates there if it is not on the back stack.
    val navigateToStart: () -> Unit = {
        if (!navController.popBackStack<StartRoute>(inclusive = false)) {
            navController.navigate(route = StartRoute) {
                // Fallback for when StartRoute is not on the stack: clears everything above the
                // root graph and opens the start screen as the only entry above it.
                popUpTo(navController.graph.id) { inclusive = false }
                launchSingleTop = true
            }
        }
    }

    navigation<SignUpEmailGraph>(startDestination = SignUpEmailRoute) {
        signUpEmail(
            onEmailEntered = { email ->
                navController.navigate(route = SignUpOtpVerificationRoute(email = email)) {
                    // Removes the email form, so Back on the OTP screen uses navigateToStart
                    // instead of reopening the form.
                    popUpTo(SignUpEmailRoute) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() }
        )

        signUpOtpVerification(
            onVerified = {
                navController.navigate(route = SignUpVerificationDoneRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onTotpRequired = { email, otp ->
                navController.navigate(route = SignUpTotpVerificationRoute(email = email, otp = otp)) {
                    // Replaces the OTP screen with the TOTP screen and carries the email and the
                    // already-entered otp forward, so Back from TOTP skips the OTP step.
                    popUpTo<SignUpOtpVerificationRoute> { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navigateToStart() },
        )

        signUpTotpVerification(
            onVerified = {
                navController.navigate(route = SignUpVerificationDoneRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() }
        )

        // The caller's onVerified is the done screen's next action, so leaving the graph is
        // decided outside it.
        signUpVerificationDone(onNext = onVerified)
    }
}
