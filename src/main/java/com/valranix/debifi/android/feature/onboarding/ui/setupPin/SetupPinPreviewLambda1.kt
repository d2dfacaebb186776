package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.runtime.Composable

/** Preview content showing the PIN setup screen in its initial state with editing enabled. */
internal val setupPinPreviewContent: @Composable () -> Unit = {
    val state = SetupPinViewModel.UiState()
    SetupPinScreen(
        state,
        true,
        {},
        {},
    )
}
