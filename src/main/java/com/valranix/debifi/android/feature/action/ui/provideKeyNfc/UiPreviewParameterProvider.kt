/*
 * Supplies the key-type and UiState pairs that drive the screen previews. ColdCardMk4 gets three
 * cases and ColdCardQ two, which vary only lastDerivationIndex.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.valranix.debifi.android.feature.key.model.KeySource

import kotlin.Pair
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/* compiled from: ProvideKeyNfcScreen.kt */
internal class UiPreviewParameterProvider : PreviewParameterProvider<Pair<KeySource.Type, ProvideKeyNfcViewModel.UiState>> {
    /**
     * A new sequence is built on every read. The indices -1 and 3 give account numbers 1 and 4 in
     * the step-four rows. Only ColdCardMk4 also has a null index.
     */
    override val values: Sequence<Pair<KeySource.Type, ProvideKeyNfcViewModel.UiState>>
        get() = sequenceOf(
            KeySource.Type.ColdCardMk4 to ProvideKeyNfcViewModel.UiState(lastDerivationIndex = null),
            KeySource.Type.ColdCardMk4 to ProvideKeyNfcViewModel.UiState(lastDerivationIndex = -1),
            KeySource.Type.ColdCardMk4 to ProvideKeyNfcViewModel.UiState(lastDerivationIndex = 3),
            KeySource.Type.ColdCardQ to ProvideKeyNfcViewModel.UiState(lastDerivationIndex = -1),
            KeySource.Type.ColdCardQ to ProvideKeyNfcViewModel.UiState(lastDerivationIndex = 3)
        )
}
