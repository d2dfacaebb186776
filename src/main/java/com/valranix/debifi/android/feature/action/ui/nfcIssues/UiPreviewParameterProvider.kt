/*
 * Feeds Compose previews one state for each of two key types, both with onClose left null so the
 * screen renders open.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valranix.debifi.android.feature.key.model.KeySource

internal class UiPreviewParameterProvider :
    PreviewParameterProvider<NfcIssuesViewModel.UiState> {
    override val values = sequenceOf(
        NfcIssuesViewModel.UiState(keyType = KeySource.Type.ColdCardMk4),
        NfcIssuesViewModel.UiState(keyType = KeySource.Type.ColdCardQ),
    )
}
