/*
 * Feeds a fixed sequence of three integers to Compose previews that use this provider.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SignInMnemonicPreviewProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = sequenceOf(0, 1, 11)
}
