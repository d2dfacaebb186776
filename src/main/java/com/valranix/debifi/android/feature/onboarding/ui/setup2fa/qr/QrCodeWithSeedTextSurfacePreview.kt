/*
 * Wraps the seed-text sample in AppTheme and a Material Surface so the preview draws with themed
 * colors.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@PreviewUniversal
@Composable
private fun QrCodeWithSeedTextSurfacePreview() = AppTheme {
    Surface {
        QrCodeWithSeedTextPreview()
    }
}
