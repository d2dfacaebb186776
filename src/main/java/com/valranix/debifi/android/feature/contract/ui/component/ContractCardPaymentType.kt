/*
 * Draws a contract's payment method as a small rounded badge. The label comes from
 * paymentMethodText and the two colours from paymentMethodColors, both extension functions on the
 * contract model.
 */
package com.valranix.debifi.android.feature.contract.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.feature.contract.ui.text.paymentMethodColors
import com.valranix.debifi.android.feature.contract.ui.text.paymentMethodText

@Composable
fun ContractCardPaymentType(
    contract: ContractUiModel,
    modifier: Modifier = Modifier
) {
    // The destructuring depends on order: the first component is used as the text colour and the
    // second as the badge background.
    val (textColor, backgroundColor) = contract.paymentMethodColors()

    // The background comes before the padding in the modifier chain, so the rounded fill also
    // covers the 6dp by 2dp padding. Swapping the two would shrink the fill to the text bounds.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16sp line height is larger than the 11sp font, which keeps the badge height stable
        // whatever label is shown.
        Text(
            text = contract.paymentMethodText(),
            color = textColor,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp
            )
        )
    }
}
