/*
 * Supplies the integers 0, 5 and 11 to Compose previews that take an Int parameter.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SetupMnemonicWritePreviewProvider : PreviewParameterProvider<Int> {
    override val values = sequenceOf(0, 5, 11)
}
