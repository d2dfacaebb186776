/*
 * Supplies sample screen states to Compose previews of the NFC export UI, one for each listed
 * NfcState variant.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class UiPreviewParameterProvider : PreviewParameterProvider<ExportPsbtNfcViewModel.UiState> {
    /**
     * Previews are produced in order: Idle, Ready, TransferInProgress and Failed, with the last
     * one carrying a sample error message.
     */
    override val values = sequenceOf(
        ExportPsbtNfcViewModel.UiState(
            nfcState = ExportPsbtNfcViewModel.UiState.NfcState.Idle
        ),
        ExportPsbtNfcViewModel.UiState(
            nfcState = ExportPsbtNfcViewModel.UiState.NfcState.Ready
        ),
        ExportPsbtNfcViewModel.UiState(
            nfcState = ExportPsbtNfcViewModel.UiState.NfcState.TransferInProgress
        ),
        ExportPsbtNfcViewModel.UiState(
            nfcState = ExportPsbtNfcViewModel.UiState.NfcState.Failed("Failed to export PSBT")
        ),
    )
}
