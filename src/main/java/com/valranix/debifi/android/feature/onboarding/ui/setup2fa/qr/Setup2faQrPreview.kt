/*
 * Previews the two-factor QR setup screen in dark theme, giving Setup2faQr a UiState built from
 * backup codes and empty callbacks for back, submit and code change.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.compose.runtime.Composable

@PreviewAllDevices
@Composable
private fun Setup2faQrPreview() = AppThemePreviewElement(
    darkTheme = true,
) {
    // Only three distinct codes fill the fifteen entries, so the screen receives repeated values.
    Setup2faQr(
        uiState = Setup2faQrViewModel.UiState(
            backupCodes = listOf(
                "K VZQELQD3C217KX4V2N7PN6D0DYLB7WK".replace(" ", ""),
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "MLN3WABR74GANSYTR7YU5IEXPIBBD2D2",
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "KVZQELQD3C217KX4V2N7PN6D0DYLB7WK",
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "MLN3WABR74GANSYTR7YU5IEXPIBBD2D2",
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "KVZQELQD3C217KX4V2N7PN6D0DYLB7WK",
                "MLN3WABR74GANSYTR7YU5IEXPIBBD2D2",
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "KVZQELQD3C217KX4V2N7PN6D0DYLB7WK",
                "MLN3WABR74GANSYTR7YU5IEXPIBBD2D2",
                "ZJ25A7JJXRXW5SJ3EFUM7UGZXHPRTFKR",
                "KVZQELQD3C217KX4V2N7PN6D0DYLB7WK",
            )
        ),
        onBack = {},
        onSubmit = {},
        onCodeChange = {},
    )
}
