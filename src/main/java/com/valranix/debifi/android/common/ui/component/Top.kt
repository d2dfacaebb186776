/*
 * Draws a full-width header row with a tappable icon at the start and a title beside it. The
 * caller supplies the icon, its accessibility text and the click handler, so the same row serves
 * both back bars and close bars.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A screen's top row: an icon button at the start (usually back) and the title beside it.
 */
@Composable
fun Top(
    title: String,
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // heightIn sets only a minimum, so a large font scale can make the row taller than 56dp
    // instead of clipping the title.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClick) {
            Icon(imageVector = icon, contentDescription = contentDescription)
        }
        Text(text = title, style = MaterialTheme.typography.titleLarge)
    }
}
