/*
 * Builds the 2FA setup subgraph by wiring each step's callbacks to NavController moves. The
 * initial step branches either to QR, carrying a secret and backup codes, or to OTP. OTP then
 * replaces itself with QR, and QR moves to Done while clearing the flow's earlier entries. Back
 * callbacks in the first three steps pop a single entry, and Done hands control to the caller's
 * onSetup2faDone.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.done.Setup2faDoneRoute
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.done.setup2faDone
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialRoute
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.setup2faInitial
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpRoute
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.setup2faOtp
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrRoute
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.setup2faQr

/**
 * Multi-step nav subgraph for 2FA setup. The start destination is
 * [Setup2faInitialRoute].
 *
 * - Going from OTP to QR pops the OTP entry (inclusive) with launchSingleTop.
 * - Going from QR to Done pops everything up to and including the initial
 *   entry, so back from Done leaves the flow.
 */
fun NavGraphBuilder.setup2faGraph(
    navController: NavController,
    onSetup2faDone: () -> Unit,
) {
    // Nesting under the Setup2faGraph key lets callers navigate to the flow as a whole rather than
    // to its first step.
    navigation<Setup2faGraph>(
        startDestination = Setup2faInitialRoute,
    ) {
        setup2faInitial(
            onNavigateToQr = { secret, backupCodes ->
                navController.navigate(Setup2faQrRoute(secret, backupCodes)) {
                    // Reuses the QR entry if it is already on top instead of stacking a duplicate.
                    launchSingleTop = true
                }
            },
            onNavigateToOtp = {
                navController.navigate(Setup2faOtpRoute) {
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() },
        )
        setup2faOtp(
            onNavigateToSetup2faQr = { secret, backupCodes ->
                navController.navigate(Setup2faQrRoute(secret, backupCodes)) {
                    // With OTP removed, back from QR returns to the initial step instead of the
                    // OTP screen.
                    popUpTo(Setup2faOtpRoute::class) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() },
        )
        setup2faQr(
            onSetup2faDone = {
                navController.navigate(Setup2faDoneRoute) {
                    popUpTo(Setup2faInitialRoute::class) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() },
        )
        // Done's continuation goes straight to the caller, with no further navigation inside this
        // graph.
        setup2faDone(onNavigateNext = onSetup2faDone)
    }
}
