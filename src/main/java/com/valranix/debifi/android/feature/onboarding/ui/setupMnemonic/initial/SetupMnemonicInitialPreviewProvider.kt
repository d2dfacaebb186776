/*
 * Supplies three Boolean pairs as preview parameters, so a preview using this provider renders
 * once per pair.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class SetupMnemonicInitialPreviewProvider : PreviewParameterProvider<Pair<Boolean, Boolean>> {
    /**
     * Declared as a getter, so each read builds a fresh sequence in this fixed order.
     */
    override val values: Sequence<Pair<Boolean, Boolean>>
        get() = sequenceOf(
            false to false,
            true to false,
            true to true,
        )
}
