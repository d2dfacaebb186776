/*
 * Lays out an icon beside a title stacked over a greyed description, centred vertically, with 16
 * dp between the icon and the text.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.design.grey300

/**
 * A row with a decorative icon at the start and a title over a description.
 */
@Composable
fun ContentItem(
    @DrawableRes iconId: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // title and description.
        Image(painterResource(iconId), contentDescription = null, modifier = Modifier.size(40.dp))
        // A 4 dp gap separates the title from the description, which uses grey300 in a smaller
        // body style.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleMedium)
            Text(text = description, color = grey300, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
