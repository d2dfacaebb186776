/*
 * Renders the contract screen from a FullContractViewModel.UiState as a column whose only child is
 * a header titled with the contract's short id, with a back arrow that calls onBack.
 */
package com.valranix.debifi.android.feature.action.ui.contract

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.model.ui.asShortId

@Composable
fun FullContractScreen(
    uiState: FullContractViewModel.UiState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    // The title reads only contractId, so the state's fields list, null or not, does not change
    // what this screen shows.
    Top(
        title = "Contract ${uiState.contractId.asShortId()}",
        icon = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "back",
        onClick = onBack
    )   
    }
}
