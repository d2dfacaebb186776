/*
 * Builds the nested seed-import navigation graph, linking the mnemonic, passphrase and
 * invalid-seed screens through one shared NavController. Control starts at mnemonic entry, which
 * passes the mnemonic to the passphrase route. From there the user either restores the wallet,
 * which hands off through onSeedRestored, or lands on the invalid-seed screen. Cancel and
 * start-over first try to pop back to an existing entry and navigate fresh only when that pop
 * fails.
 */
@file:JvmName("SignInSeedGraphKt")

package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.invalid.SignInInvalidSeedRoute
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.invalid.signInInvalidSeed
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic.SignInMnemonicRoute
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic.signInMnemonic
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseRoute
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.signInPassphrase
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute

/**
 * Navigation destinations related to the graph for importing the wallet using a seed phrase.
 *
 * This is a nested graph that navigates to the first step of the import:
 * [com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic.SignInMnemonicRoute].
 *
 * @param navController The [NavController] to use for navigation.
 * @param onSeedRestored Callback invoked when the wallet is successfully imported.
 */
internal fun NavGraphBuilder.signInSeedGraph(
    navController: NavController,
    onSeedRestored: () -> Unit,
) = navigation<SignInSeedGraph>(
    startDestination = SignInMnemonicRoute
) {
    signInMnemonic(
        onMnemonicEntered = { mnemonic ->
            navController.navigate(
                SignInPassphraseRoute(mnemonic)
            ) {
                // If the passphrase screen is already on top, this reuses that entry instead of
                // stacking a second one.
                launchSingleTop = true
            }
        },
        onCancelRestore = {
            if (!navController.popBackStack<StartRoute>(inclusive = false)) {
                // popBackStack returned false, so StartRoute is not on the back stack: this clears
                // everything above the graph root and shows the start screen.
                navController.navigate(StartRoute) {
                    popUpTo(navController.graph.id) {
                        inclusive = false
                    }
                    launchSingleTop = true
                }
            }
        }
    )
    // On success the stack is cut back to the mnemonic screen before onSeedRestored runs, so the
    // passphrase entry holding the mnemonic does not stay behind.
    signInPassphrase(
        onSeedRestored = {
            navController.popBackStack<SignInMnemonicRoute>(inclusive = false)
            onSeedRestored()
        },
        onInvalidSeed = {
            navController.navigate(
                SignInInvalidSeedRoute
            ) {
                // Dropping the passphrase entry means Back from the invalid-seed screen returns to
                // mnemonic entry.
                popUpTo(SignInMnemonicRoute) {
                    inclusive = false
                }
                launchSingleTop = true
            }
        },
        onNavigateBack = {
            navController.popBackStack()
        },
        onCancelRestore = {
            if (!navController.popBackStack<StartRoute>(inclusive = false)) {
                navController.navigate(StartRoute) {
                    popUpTo(navController.graph.id) {
                        inclusive = false
                    }
                    launchSingleTop = true
                }
            }
        }
    )
    signInInvalidSeed(
        onStartOver = {
            if (!navController.popBackStack<SignInMnemonicRoute>(inclusive = false)) {
                // If the mnemonic screen is no longer on the stack, start-over falls back to the
                // start screen.
                navController.navigate(StartRoute) {
                    popUpTo(navController.graph.id) {
                        inclusive = false
                    }
                    launchSingleTop = true
                }
            }
        }
    )
}
