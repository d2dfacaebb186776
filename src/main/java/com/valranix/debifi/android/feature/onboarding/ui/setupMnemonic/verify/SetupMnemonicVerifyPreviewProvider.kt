/*
 * Feeds the integers 0, 1 and 11 to previews using this provider, one rendering per value.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class SetupMnemonicVerifyPreviewProvider : PreviewParameterProvider<Int> {
    /**
     * Stored once, unlike the getter-based provider.
     */
    override val values: Sequence<Int> = sequenceOf(
        0,
        1,
        11,
    )
}
