/*
 * Holds a composable lambda that draws SetupMnemonicDoneScreen with empty callbacks, so the screen
 * renders without navigation or a view model.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:backing-property-naming")
object `ComposableSingletons$SetupMnemonicDoneScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {
        SetupMnemonicDoneScreen(
            onSkipPassphrase = {},
            onAddPassphrase = {},
            onBackPressed = {},
        )
    }
}
