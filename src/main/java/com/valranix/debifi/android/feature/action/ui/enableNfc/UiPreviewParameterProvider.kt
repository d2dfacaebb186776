/*
 * Supplies two key types so Compose previews render once for each type.
 */
package com.valranix.debifi.android.feature.action.ui.enableNfc

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlin.sequences.sequenceOf

internal class UiPreviewParameterProvider :
    PreviewParameterProvider<KeySource.Type> {

    /**
     * Each listed value produces one preview rendering.
     */
    override val values = sequenceOf(
        KeySource.Type.ColdCardMk4,
        KeySource.Type.ColdCardQ,
    )
}
