package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Callbacks are no-ops. The sheet starts expanded and, with skipPartiallyExpanded, never rests
 * partially open. LocalDensity requires calling inside composition.
 */
internal val ConfirmCancelRestoreDialogLambda: @Composable () -> Unit = {
    ConfirmCancelRestoreDialog(
        onBackToRestore = {},
        onDismiss = {},
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Expanded,
        ),
    )
}
