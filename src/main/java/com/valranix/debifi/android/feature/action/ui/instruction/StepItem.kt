/*
 * Renders one numbered instruction step as a card: a small "STEP n" label, then an optional larger
 * text line, then optional caller-supplied composable content, stacked in a column with 4 dp gaps.
 * The previews show steps 1 and 2 with text only, at 375 dp width.
 */
package com.valranix.debifi.android.feature.action.ui.instruction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.card.ContentCard

@Composable
fun StepItem(
    stepNo: Int,
    modifier: Modifier = Modifier,
    text: String? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Height is wrapped on top of the caller's modifier, so the card sizes to the column.
    ContentCard(modifier = modifier.wrapContentHeight()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "STEP $stepNo",
                style = MaterialTheme.typography.bodySmall
            )
            // A null text emits nothing, so no spacing gap is added for it.
            if (text != null) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Extra content goes after the text; with both null only the label shows.
            content?.invoke()
        }
    }
}

@Preview(showBackground = true, widthDp = 375)
@Composable
private fun StepItem1Preview() {
    DebApplicationTheme {
        StepItem(stepNo = 1, text = "Sign up to Aero")
    }
}

@Preview(showBackground = true, widthDp = 375)
@Composable
private fun StepItem2Preview() {
    DebApplicationTheme {
        StepItem(stepNo = 2, text = "Deposit your initial investment in AERO")
    }
}
