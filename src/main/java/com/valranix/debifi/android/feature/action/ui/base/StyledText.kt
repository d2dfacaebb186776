package com.valranix.debifi.android.feature.action.ui.base

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

@Composable
fun StyledText(
    text: String,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.White,
    modifier: Modifier = Modifier,
) {
    // Keyed on text only. Style and color are applied by Text rather than stored in the spans, so
    // changing them does not rebuild the string.
    val annotatedString = remember(text) {
        buildAnnotatedString {
            var start = 0
            // Find all bolded parts and use their indices
            val boldPattern = Regex("\\*\\*(.*?)\\*\\*")

            // Non-greedy, so each ** pairs with the nearest following one and cannot cross a line
            // break. A lone ** stays literal. Example: "a **b** c" gives "a ", bold "b", " c".
            for (match in boldPattern.findAll(text)) {
                val part = text.substring(start, match.range.first)

                // Append the non-bolded part
                append(part)

                // Append the bolded part with styling
                val boldPart = match.groupValues[1]
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(boldPart)
                }

                // Update the start position for the next iteration
                start = match.range.last + 1
            }

            // Append any remaining text after the last **
            append(text.substring(start))
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        style = style
    )
}
