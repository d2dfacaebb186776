/*
 * Holds a composable lambda that shows ConfirmStartOverRestoreDialog with do-nothing confirm and
 * close handlers and a sheet state fixed to open expanded, with no half-open resting position.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Positional and velocity thresholds are converted from 56dp and 125dp through the current
 * density; at density 1.5 that gives 84px and 187.5px.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val ConfirmStartOverRestoreDialogLambda: @Composable () -> Unit = {
    ConfirmStartOverRestoreDialog(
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
