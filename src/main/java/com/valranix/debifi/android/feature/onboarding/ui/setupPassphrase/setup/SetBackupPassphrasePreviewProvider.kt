/*
 * Supplies five preview states, from empty fields through the repeat step to a mismatch error.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SetBackupPassphrasePreviewProvider : PreviewParameterProvider<PreviewUiState> {
    /**
     * Arguments follow constructor order: passphrase, repeat, repeating flag, then error message
     * or null.
     */
    override val values: Sequence<PreviewUiState> = sequenceOf(
        PreviewUiState("", "", false, null),
        PreviewUiState("passphrase", "", false, null),
        PreviewUiState("", "repeating", true, null),
        PreviewUiState("passphrase", "repeating", true, null),
        PreviewUiState("passphrase", "repeating", true, "Passphrase doesn't match"),
    )
}
