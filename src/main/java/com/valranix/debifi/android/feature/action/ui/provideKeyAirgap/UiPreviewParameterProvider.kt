/*
 * Supplies sample UI states to Compose previews of the airgap screen, so each variant can render
 * without a view model.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.key.model.KeySource

internal class UiPreviewParameterProvider : PreviewParameterProvider<ProvideKeyAirgapViewModel.UiState> {
    /**
     * Five states pair ColdCardMk4 and ColdCardQ with a lastDerivationIndex of null, -1 or 3,
     * covering the branches the screen may show.
     */
    override val values: Sequence<ProvideKeyAirgapViewModel.UiState>
        get() = sequenceOf(
            ProvideKeyAirgapViewModel.UiState(keyType = KeySource.Type.ColdCardMk4, lastDerivationIndex = null),
            ProvideKeyAirgapViewModel.UiState(keyType = KeySource.Type.ColdCardMk4, lastDerivationIndex = -1),
            ProvideKeyAirgapViewModel.UiState(keyType = KeySource.Type.ColdCardMk4, lastDerivationIndex = 3),
            ProvideKeyAirgapViewModel.UiState(keyType = KeySource.Type.ColdCardQ, lastDerivationIndex = -1),
            ProvideKeyAirgapViewModel.UiState(keyType = KeySource.Type.ColdCardQ, lastDerivationIndex = 3),
        )
}
