package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Provides (linked, 2FA set) combinations for the previews. */
internal class SetupPinDonePreviewProvider : PreviewParameterProvider<Pair<Boolean, Boolean>> {
    /**
     * Covers three of the four (linked, 2FA set) pairs; linked without 2FA is not previewed.
     */
    override val values = sequenceOf(
        true to true,
        false to false,
        false to true,
    )
}
