/*
 * Shows a contract's length in months as light 12sp text, with the wording chosen from a plural
 * string resource.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel

@Composable
fun ContractCardDuration(contract: ContractUiModel, modifier: Modifier = Modifier) {
    // durationInMonths is passed twice. The first use is the quantity that picks the plural form,
    // and the second is the format argument placed in the text. Under English rules, 1 selects the
    // singular form and 12 the plural, each showing its own number.
    val durationText =
        pluralStringResource(
            R.plurals.common_months,
            contract.durationInMonths,
            contract.durationInMonths
        )
    Text(
        text = durationText,
        modifier = modifier,
        color = Color(0xFFE0E1E4),
        style =
            MaterialTheme.typography.bodyLarge.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
    )
}
