/*
 * Shows a modal bottom sheet where the user edits contract filters on a local draft and then
 * applies them to ContractsViewModel. The outer composable collects the view model's filters,
 * seeds a draft from them and passes the draft, the payment-list expanded flag and the counts to
 * the body. The body reads the draft and replaces it with a copy on each tap. Only the submit
 * button passes the draft to updateFilters and then calls onDismiss, so closing the sheet any
 * other way leaves the view model's filters unchanged.
 */
package com.valranix.debifi.android.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valranix.debifi.android.R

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
    // Returning before any remember call drops the draft and the expanded flag from composition
    // while hidden, so the next time visible is true they start fresh from the current filters.
    if (!visible) return

    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val filters = viewModel.filters.collectAsStateWithLifecycle()
    // Draft of the filters: edits go here and reach the view model only through the submit button.
    val tempFilters = remember { mutableStateOf(filters.value) }

    // Sync tempFilters with filters whenever filters change
    LaunchedEffect(filters.value) {
        // A new value from the view model replaces the draft, which drops any edits not yet
        // submitted.
        tempFilters.value = filters.value
    }

    // Whether the payment method options are listed; it starts closed each time the sheet is
    // shown.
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

/**
 * The sheet's body: the payment method (a list that opens on tap), the three contract groups with
 * their counts, and the button that hands the edited filters to the view model and closes the sheet.
 */
@Composable
fun ContractFilterBottomSheetBoxContent(
    viewModel: ContractsViewModel,
    onDismiss: () -> Unit,
    isPaymentMethodExpanded: MutableState<Boolean>,
    greyColor: Color,
    tempFilters: MutableState<ContractFilters>,
    contractCounts: ContractCounts
) {
    // Snapshot of the draft for this composition. Each tap callback copies from it, and writing
    // tempFilters causes recomposition, so the next tap builds on the updated value.
    val filters = tempFilters.value
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.filter_title), style = MaterialTheme.typography.titleLarge)
        Row(
            Modifier.fillMaxWidth().clickable { isPaymentMethodExpanded.value = !isPaymentMethodExpanded.value }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.filter_payment_method), Modifier.weight(1f))
            Text(stringResource(filters.paymentMethod.displayNameRes), color = greyColor)
        }
        if (isPaymentMethodExpanded.value) {
            // One radio row per enum entry, so a new FilterPaymentMethod value appears here
            // without other changes.
            FilterPaymentMethod.entries.forEach { method ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        tempFilters.value = filters.copy(paymentMethod = method)
                        // Picking a method also closes the list, so the choice shows in the
                        // summary row above.
                        isPaymentMethodExpanded.value = false
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the row's clickable handles the tap and the radio button
                    // only shows the selection.
                    RadioButton(selected = filters.paymentMethod == method, onClick = null)
                    Text(stringResource(method.displayNameRes))
                }
            }
        }
        // Each check row replaces one Boolean in the draft. The count comes from contractCounts,
        // which is all zeros when the caller passes none.
        FilterCheckRow(stringResource(R.string.filter_active_contracts), contractCounts.active, filters.activeContracts, greyColor) {
            tempFilters.value = filters.copy(activeContracts = it)
        }
        FilterCheckRow(stringResource(R.string.filter_completed_contracts), contractCounts.completed, filters.completedContracts, greyColor) {
            tempFilters.value = filters.copy(completedContracts = it)
        }
        FilterCheckRow(stringResource(R.string.filter_cancelled_contracts), contractCounts.cancelled, filters.cancelledContracts, greyColor) {
            tempFilters.value = filters.copy(cancelledContracts = it)
        }
        // Sends the draft before calling onDismiss, so the view model holds the new filters by the
        // time the caller hides the sheet.
        Button(onClick = {
            viewModel.updateFilters(tempFilters.value)
            onDismiss()
        }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.filter_submit))
        }
    }
}

/**
 * Only the checkbox toggles the value; tapping the label or the count does nothing. The count is
 * shown as a plain number in countColor.
 */
@Composable
private fun FilterCheckRow(label: String, count: Int, checked: Boolean, countColor: Color, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(label, Modifier.weight(1f))
        Text(count.toString(), color = countColor)
    }
}
