/*
 * Holds a composable lambda that shows ConfirmCancelRestoreDialog with no-op confirm and close
 * handlers and a sheet state that starts expanded, so the sheet never rests half-open.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * The drag distance threshold (56dp) and the fling speed threshold (125dp) become pixels at the
 * current density; at density 3.0 they are 168px and 375px.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val ConfirmCancelRestoreDialogLambda: @Composable () -> Unit = {
    ConfirmCancelRestoreDialog(
        onConfirm = {},
        onClose = {},
        state = SheetState(
            skipPartiallyExpanded = true,
            positionalThreshold = with(LocalDensity.current) { { 56.dp.toPx() } },
            velocityThreshold = with(LocalDensity.current) { { 125.dp.toPx() } },
            initialValue = SheetValue.Expanded,
        ),
    )
}
