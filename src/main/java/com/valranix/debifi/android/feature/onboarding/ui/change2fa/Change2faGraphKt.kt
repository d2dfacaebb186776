/*
 * Puts the change-2FA screens into one nested graph and passes the seed and backup codes from the
 * verification step into the QR route's arguments. Each forward step removes the screen it leaves
 * from the back stack. Each back callback only pops the current entry.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

/**
 * Nested navigation graph for the change-2FA flow: verification, then the QR code
 * with backup codes, then a result screen whose button calls [onDone].
 */
fun NavGraphBuilder.change2faGraph(
    navController: NavController,
    onDone: () -> Unit,
) {
    navigation<Change2faGraph>(startDestination = Change2faVerificationRoute) {
        change2faVerification(
            { totpSeed, backupCodes ->
                navController.navigate(Change2faQrRoute(totpSeed, backupCodes)) {
                    // The inclusive pop removes verification from the back stack, so going back
                    // from the QR screen does not reopen it.
                    popUpTo<Change2faVerificationRoute> { inclusive = true }
                    // launchSingleTop reuses the destination if it is already on top instead of
                    // adding a copy.
                    launchSingleTop = true
                }
            },
            { navController.popBackStack() },
        )
        change2faQr(
            {
                navController.navigate(Change2faDoneRoute) {
                    // This uses the same pattern as above: the QR screen is removed before the
                    // result screen is shown.
                    popUpTo<Change2faQrRoute> { inclusive = true }
                    launchSingleTop = true
                }
            },
            { navController.popBackStack() },
        )
        composable<Change2faDoneRoute> {
            ResultScreen(
                true,
                "2FA changed",
                "",
                "Done",
                onDone,
            )
        }
    }
}
