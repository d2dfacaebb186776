package com.valranix.debifi.android.ui.main

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.model.ui.ContractFilters
import com.valranix.debifi.android.ui.contracts.ContractsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContractFilterBottomSheet(
    visible: Boolean,
    contractCounts: ContractCounts = ContractCounts(0, 0, 0),
    onDismiss: () -> Unit,
    viewModel: ContractsViewModel
) {
    // Returning before any remember call drops the sheet's remembered state when hidden, so each
    // reopening starts from the view model's current filters with the payment section collapsed.
    if (!visible) return

    // The sheet opens fully expanded, with no half-height stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val filters = viewModel.filters.collectAsStateWithLifecycle()
    // Holds edits separately from the view model's filters.
    val tempFilters = remember { mutableStateOf(filters.value) }

    // Sync tempFilters with filters whenever filters change
    LaunchedEffect(filters.value) {
        // Any edits still held here are overwritten when the view model's filters change.
        tempFilters.value = filters.value
    }

    val isPaymentMethodExpanded = remember { mutableStateOf(false) }
    val greyColor = Color(0xFFAEB3B9)


    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        BoxWithConstraints {

            ContractFilterBottomSheetBoxContent(
                viewModel,
                onDismiss,
                isPaymentMethodExpanded,
                greyColor,
                tempFilters, 
                contractCounts
            )
        }
    }
}
