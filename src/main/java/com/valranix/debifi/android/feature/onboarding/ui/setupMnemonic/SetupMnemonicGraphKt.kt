/*
 * Builds a nested navigation graph, keyed by SetupMnemonicGraph and starting at the initial
 * screen, that leads to writing the mnemonic, verifying it, and then a done or failed screen. The
 * write step hands the mnemonic string to verify as a route argument, and verify hands it on to
 * done. Each step after write first pops back to the initial destination, so within the graph the
 * back stack holds only initial plus the current screen. Leaving the graph is handled only by the
 * two outer callbacks passed to the done destination.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.setupMnemonicDone
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.failed.SetupMnemonicFailedRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.failed.setupMnemonicFailed
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial.SetupMnemonicInitialRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial.setupMnemonicInitial
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.setupMnemonicVerify
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.setupMnemonicWrite

fun NavGraphBuilder.setupMnemonicGraph(
    navController: NavController,
    onNavigateToSetupPassphrase: (String) -> Unit,
    onNavigateToSkipPassphrase: () -> Unit,
) {
    navigation<SetupMnemonicGraph>(
        startDestination = SetupMnemonicInitialRoute,
    ) {
        // launchSingleTop stops a repeated tap from stacking a second write screen when one is
        // already on top.
        setupMnemonicInitial(
            onNavigateToWriteMnemonic = { navController.navigate(SetupMnemonicWriteRoute) { launchSingleTop = true } },
            onNavigateToVerifyMnemonic = {},
            onNavigateToAddPassphrase = {},
            onNavigateBack = { navController.popBackStack() },
        )
        setupMnemonicWrite(
            onMnemonicWriteDone = { mnemonic ->
                navController.navigate(SetupMnemonicVerifyRoute(mnemonic)) {
                    // Popping to initial removes the write screen, so back from verify returns to
                    // the initial screen rather than to the displayed words; inclusive = false
                    // keeps initial itself.
                    popUpTo(SetupMnemonicInitialRoute) { inclusive = false }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() },
        )
        setupMnemonicVerify(
            onMnemonicVerifyDone = { mnemonic ->
                navController.navigate(SetupMnemonicDoneRoute(mnemonic)) {
                    // The verify screen is dropped the same way, so done sits directly above
                    // initial.
                    popUpTo(SetupMnemonicInitialRoute) { inclusive = false }
                    launchSingleTop = true
                }
            },
            onMnemonicVerifyFailed = {
                navController.navigate(SetupMnemonicFailedRoute) {
                    // A failed check also replaces verify, so the user cannot step back into the
                    // same attempt.
                    popUpTo(SetupMnemonicInitialRoute) { inclusive = false }
                    launchSingleTop = true
                }
            },
            onNavigateBack = { navController.popBackStack() },
        )
        // Start over returns to the initial screen, discarding the failed screen and anything else
        // above it.
        setupMnemonicFailed(
            onStartOver = { navController.popBackStack<SetupMnemonicInitialRoute>(inclusive = false) },
        )
        // Both exits from the graph are forwarded unchanged to the caller's callbacks.
        setupMnemonicDone(
            onNavigateToSetupPassphrase = onNavigateToSetupPassphrase,
            onNavigateToSkipPassphrase = onNavigateToSkipPassphrase,
            onNavigateBack = { navController.popBackStack() },
        )
    }
}
