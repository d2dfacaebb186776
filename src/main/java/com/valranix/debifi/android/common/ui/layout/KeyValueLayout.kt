/*
 * Arranges composable children into a two-column grid of key/value rows and supplies two text
 * helpers to fill it. One measure policy splits children by index parity and measures the keys
 * first, so the widest key fixes where the value column starts. It then measures the values in the
 * width that remains and stacks the rows top to bottom. KeyText and ValueText differ only in their
 * default color.
 */
package com.valranix.debifi.android.common.ui.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Lays out children as alternating key/value pairs: even-indexed children form the key column,
 * odd-indexed children form the value column placed to the right of the widest key.
 */
@Composable
fun KeyValueLayout(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The lambda captures both spacings, so keying remember on them rebuilds the policy only when
    // a spacing changes.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {
        MeasurePolicy { measurables, constraints ->
            require(measurables.size % 2 == 0)
            // Keys may take at most half the incoming max width, so with maxWidth 400 no key
            // measures wider than 200.
            val keyColumnConstraints = constraints.copy(
                minWidth = 0,
                maxWidth = constraints.maxWidth / 2,
                minHeight = constraints.minHeight,
                maxHeight = constraints.maxHeight,
            )

            val keysPlaceables = measurables
                .filterIndexed { index, _ -> index % 2 == 0 }
                .map { it.measure(keyColumnConstraints) }

            val keyColumnWidth = keysPlaceables.maxOf { it.width }
            // Example: a widest key of 120 px and a spacing of 8 px start every value at x 128.
            val valueStartX = keyColumnWidth + horizontalSpacing.roundToPx()

            // With a fixed incoming width, each value is forced to fill exactly the remaining
            // width, so all rows share the same right edge.
            val valueColumnConstraints = constraints.copy(
                minWidth = if (constraints.hasFixedWidth) constraints.maxWidth - valueStartX else 0,
                maxWidth = constraints.maxWidth - valueStartX,
                minHeight = constraints.minHeight,
                maxHeight = constraints.maxHeight,
            )

            val valuesPlaceables = measurables
                .filterIndexed { index, _ -> index % 2 != 0 }
                .map { it.measure(valueColumnConstraints) }

            // Key i pairs with value i, and each row is as tall as the taller of the two.
            val rowsHeight = keysPlaceables.indices.sumOf { max(keysPlaceables[it].height, valuesPlaceables[it].height) }
            // Spacing goes between rows only, so three rows with 8 px spacing add 16 px.
            val spacingHeight = verticalSpacing.roundToPx() * (keysPlaceables.size - 1)

            val totalHeight = (rowsHeight + spacingHeight).coerceIn(constraints.minHeight, constraints.maxHeight)
            val totalWidth = (valueStartX + valuesPlaceables.maxOf { it.width }).coerceIn(constraints.minWidth, constraints.maxWidth)

            layout(totalWidth, totalHeight) {
                var lastY = 0
                keysPlaceables.indices.forEach { index ->
                    val keyPlaceable = keysPlaceables[index]
                    val valuePlaceable = valuesPlaceables[index]

                    keyPlaceable.placeRelative(0, lastY)
                    valuePlaceable.placeRelative(valueStartX, lastY)

                    // Advancing by the same per-row height used for rowsHeight keeps placement
                    // consistent with the measured total height.
                    lastY += max(keyPlaceable.height, valuePlaceable.height) +
                        verticalSpacing.roundToPx()
                }
            }
        }
    }

    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

@Composable
fun KeyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFE0E1E4),
) {
    Text(text = text, modifier = modifier, color = color)
}

@Composable
fun ValueText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Text(text = text, modifier = modifier, color = color)
}
