package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Both actions are empty. The sheet opens fully expanded and skips the partially expanded state.
 * Density comes from the current composition.
 */
internal val ConfirmCancelVerificationDialogLambda: @Composable () -> Unit = {
    ConfirmCancelVerificationDialog(
        onBackToVerification = {},
        onDismiss = {},
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Expanded,
        ),
    )
}
