/*
 * Builds the nested PIN setup graph, which opens on PIN entry. When a PIN is set up, it replaces
 * that screen with the done screen. The done screen hands the next step to the caller's 2FA,
 * mnemonic or home callbacks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

fun NavGraphBuilder.setupPinGraph(
    navController: NavController,
    onNavigateToSetup2fa: () -> Unit,
    onNavigateToSetupMnemonic: () -> Unit,
    onNavigateToHome: () -> Unit
) {
    navigation<SetupPinGraph>(
        startDestination = SetupPinRoute
    ){
        setupPin(
            onNavigateBack = {
                navController.popBackStack()
            },
            onPinSetupDone = {
                navController.navigate(route = SetupPinDoneRoute) {
                    // Popping PIN entry inclusively means back from the done screen leaves the
                    // graph and does not return to the keypad.
                    popUpTo<SetupPinRoute> {
                        inclusive = true
                    }
                    // If navigate runs again while the done screen is on top, no second copy is
                    // pushed.
                    launchSingleTop = true
                }
            }
        )
        setupPinDone(
            onNavigateToSetup2fa = onNavigateToSetup2fa,
            onNavigateToSetupMnemonic = onNavigateToSetupMnemonic,
            onNavigateToHome = onNavigateToHome
        )
    }
}
