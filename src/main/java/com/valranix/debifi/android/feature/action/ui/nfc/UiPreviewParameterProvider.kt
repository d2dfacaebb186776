/*
 * Feeds the NFC pop-up previews the key types to render, one preview each.
 */
package com.valranix.debifi.android.feature.action.ui.nfc

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.valranix.debifi.android.feature.key.model.KeySource

import kotlin.sequences.Sequence

internal class UiPreviewParameterProvider : PreviewParameterProvider<KeySource.Type> {
    /**
     * These two values cover both branches of each when, since Mnemonic shares the Mk4 layout.
     */
    override val values: Sequence<KeySource.Type> = sequenceOf(
        KeySource.Type.ColdCardMk4,
        KeySource.Type.ColdCardQ
    )
}
