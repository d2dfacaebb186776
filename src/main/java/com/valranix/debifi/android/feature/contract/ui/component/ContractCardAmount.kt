/*
 * Renders a contract's amount followed by its currency as one line of text, using the theme's
 * titleLarge style with size, weight and line height overridden.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

@Composable
fun ContractCardAmount(contract: ContractUiModel, modifier: Modifier = Modifier) {
    // Amount and currency are joined with a single space through string templates, so an amount
    // printing as 1500 with currency EUR shows "1500 EUR".
    Text(
        text = "${contract.amount} ${contract.currency}",
        modifier = modifier,
        style =
            MaterialTheme.typography.titleLarge.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 32.sp
            )
    )
}
