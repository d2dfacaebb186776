/*
 * Renders SeedText at a fixed 210 dp width with a sample dash-separated code and an empty share
 * handler, for previews.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun QrCodeWithSeedTextPreview() {
    SeedText(
        modifier = Modifier.requiredWidth(210.dp),
        code = "1234ABC-5678DEF-9012GHI-3456JKL",
        onShareClicked = {},
    )
}
