package com.valranix.debifi.android.feature.onboarding.ui.common

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Both callbacks do nothing. The sheet opens fully expanded and can't settle at half height,
 * because skipPartiallyExpanded is set.
 */
internal val ConfirmCancelBackupDialogLambda: @Composable () -> Unit = {
    ConfirmCancelBackupDialog(
        onBackToMnemonic = {},
        onDismiss = {},
        sheetState = SheetState(
            skipPartiallyExpanded = true,
            density = LocalDensity.current,
            initialValue = SheetValue.Expanded,
        ),
    )
}
