/*
 * Renders a card headed by a small "STEP n" label, with the caller's composable content placed
 * under the label inside a ContentCard.
 */
package com.valranix.debifi.android.ui.nfc

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.common.ui.component.card.ContentCard

@Composable
fun StepCard(
    number: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    ),
    content: @Composable () -> Unit
) {
    ContentCard {
        // The caller's modifier is applied to this label, not to the card, and the 8dp bottom
        // padding is chained after it.
        Text(
            text = "STEP $number",
            modifier = modifier.padding(bottom = 8.dp),
            style = style
        )
        content()
    }
}
