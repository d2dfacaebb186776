/*
 * Shows, as a button label, the string resource IdentityVerificationProvider picks for the state's
 * kind and status; reading State.value here recomposes the label whenever that state changes.
 */
package com.valranix.debifi.android.ui.verification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

@Composable
fun RowScope.IdentityVerificationButtonText(
    uiState: State<IdentityVerificationUiState>,
) {
    Text(
        stringResource(
            IdentityVerificationProvider.getButtonText(
                uiState.value.kind,
                uiState.value.status,
            )
        )
    )
}
