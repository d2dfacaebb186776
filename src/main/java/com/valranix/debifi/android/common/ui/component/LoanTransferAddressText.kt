package com.valranix.debifi.android.common.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The address a loan is transferred to, shown in full under its title; a tap copies it. */
@Composable
fun LoanTransferAddressText(address: String, title: String, modifier: Modifier = Modifier) {
    ContractFieldUi(label = title, value = address, modifier = modifier, copyable = true)
}
