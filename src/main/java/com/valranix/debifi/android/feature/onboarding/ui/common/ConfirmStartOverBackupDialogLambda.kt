package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * onStartOver and onDismiss do nothing. The sheet begins expanded, and skipPartiallyExpanded rules
 * out a half-open resting position.
 */
internal val ConfirmStartOverBackupDialogLambda: @Composable () -> Unit = {
    ConfirmStartOverBackupDialog(
        onStartOver = {},
        onDismiss = {},
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Expanded,
        ),
    )
}
