/*
 * Draws a full-width card with a fixed dark fill, 12dp rounded corners and no elevation or border,
 * and stacks the caller's content in a padded column aligned top-start. The default padding comes
 * from ContentCardDefaults. A click handler is attached only when onClick is given. The preview
 * shows a sample card inside the app theme.
 */
package com.valranix.debifi.android.common.ui.component.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Color(0xFF272727),
    shape: Shape = RoundedCornerShape(12.dp),
    values: PaddingValues = ContentCardDefaults.innerPaddings(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it. When onClick is
    // null, an empty Modifier is chained instead, so the card gets no click handling or click
    // ripple.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .then(onClick?.let { Modifier.clickable { onClick() } } ?: Modifier),
        shape = shape,
        color = containerColor,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null,
    ) {
        // The padding sits inside the Surface, so the background and the clickable area also cover
        // the padded margin.
        Column(
            modifier = Modifier.padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

@Previews
@Composable
private fun ContentCardPreview() {
    DebApplicationTheme {
        // This card uses every default: dark fill, 12dp corners, 16dp padding on all sides and no
        // click handling.
        ContentCard {
            Text(text = "Content")
        }
    }
}
