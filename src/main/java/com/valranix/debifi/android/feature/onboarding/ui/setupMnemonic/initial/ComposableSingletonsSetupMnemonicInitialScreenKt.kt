/*
 * Provides two shared composable lambdas, one drawing nothing and one drawing a back-arrow icon
 * whose "Back" text is its accessibility content description.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsSetupMnemonicInitialScreenKt {
    // Empty composable content
    internal val lambda1: @Composable (() -> Unit) = {}

    // Back navigation icon
    internal val lambda2: @Composable (() -> Unit) = {
        Icon(Icons.AutoMirrored.Default.ArrowBack, "Back")
    }
}
