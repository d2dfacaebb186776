/*
 * Registers the mnemonic sign-in destination under a serializable object route and passes the
 * caller's callbacks straight through to SignInMnemonicScreen, with no view model in between.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.serialization.Serializable

@Serializable
data object SignInMnemonicRoute

fun NavGraphBuilder.signInMnemonic(
    onMnemonicEntered: (mnemonic: String) -> Unit,
    onCancelRestore: () -> Unit,
) {
    composable<SignInMnemonicRoute> {
        SignInMnemonicScreen(
            onMnemonicEntered = onMnemonicEntered,
            onCancelRestore = onCancelRestore
        )
    }
}
