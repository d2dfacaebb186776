/*
 * Registers the initial mnemonic setup destination in a navigation graph, passing the four
 * navigation callbacks straight through to the screen unchanged.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.setupMnemonicInitial(
    onNavigateToWriteMnemonic: () -> Unit,
    onNavigateToVerifyMnemonic: () -> Unit,
    onNavigateToAddPassphrase: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<SetupMnemonicInitialRoute> {
        // This destination reads no state and always passes false for both flags, so the screen
        // opens in that state here.
        SetupMnemonicInitialScreen(
            mnemonicWritten = false,
            mnemonicVerified = false,
            onNavigateToWriteMnemonic = onNavigateToWriteMnemonic,
            onNavigateToVerifyMnemonic = onNavigateToVerifyMnemonic,
            onNavigateToAddPassphrase = onNavigateToAddPassphrase,
            onNavigateBack = onNavigateBack,
        )
    }
}
