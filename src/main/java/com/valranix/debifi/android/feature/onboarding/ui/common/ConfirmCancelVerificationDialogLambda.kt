/*
 * Holds a composable lambda that shows ConfirmCancelVerificationDialog with empty confirm and
 * close handlers, so neither button acts, inside a bottom sheet that starts fully open with no
 * partial stop.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * The threshold lambdas keep the density read at composition and work out pixels only when the
 * sheet asks; at density 2.0, 56dp is 112px and 125dp is 250px.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val ConfirmCancelVerificationDialogLambda: @Composable () -> Unit = {
    ConfirmCancelVerificationDialog(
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
