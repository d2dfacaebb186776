package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase

import androidx.compose.runtime.Composable

/**
 * Preview content for [SignInPassphraseScreen] with no-op callbacks.
 */
internal object ComposableSingletonsSignInPassphraseScreenKt {
    /**
     * Three empty callbacks make preview interactions do nothing.
     */
    val lambda1: @Composable () -> Unit = {
        SignInPassphraseScreen({}, {}, {})
    }
}
