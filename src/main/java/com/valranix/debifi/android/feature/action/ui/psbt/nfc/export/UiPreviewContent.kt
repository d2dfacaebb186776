/*
 * Wraps ExportPsbtNfcScreen for previews with the given UI state. The key type is fixed to
 * ColdCardMk4 and every callback is an empty lambda, so clicks in a preview do nothing.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.key.model.KeySource

internal class UiPreviewContent(
    private val uiState: ExportPsbtNfcViewModel.UiState,
) {

    @Composable
    operator fun invoke() {
        ExportPsbtNfcScreen(
            uiState = uiState,
            keyType = KeySource.Type.ColdCardMk4,
            onDebugMessage = {},
            onEnableNfcClick = {},
            onExitClick = {},
            onHelpClick = {},
            onRetryClick = {},
        )
    }

}
