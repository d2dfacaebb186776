package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Callbacks are empty. The expanded initial value plus skipPartiallyExpanded keeps the sheet out
 * of its partial state. This needs composition for LocalDensity.
 */
internal val ConfirmStartOverRestoreDialogLambda: @Composable () -> Unit = {
    ConfirmStartOverRestoreDialog(
        onStartOver = {},
        onDismiss = {},
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Expanded,
        ),
    )
}
