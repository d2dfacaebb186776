/*
 * Renders a clickable card that shows the selected public key source. ContentCard receives the
 * caller's modifier and onClick, so a tap anywhere on the card reaches the caller. Inside, a small
 * title sits above a KeySourceItem row that ends in a right-arrow icon. The preview wraps the card
 * in the app theme.
 */
package com.valranix.debifi.android.common.ui.component.key

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun SelectedKeySourceCard(
    keySource: KeySource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ContentCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title has no bottom padding, so the key source row sits directly beneath it.
            Text(
                text = "Public key source",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = MaterialTheme.typography.titleSmall
            )
            // Shows the next derivation index after the last one used
            KeySourceItem(keySource, keySource.lastDerivationIndex + 1) {
                // The arrow's contentDescription is null, so accessibility services skip the icon.
                // If lastDerivationIndex is 4, the row above is given index 5.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
    }
}

@Previews
@Composable
private fun SelectedKeySourceCardPreview() {
    DebApplicationTheme {
        // The preview uses a fixed ColdCardMk4 source with id "1" and a no-op click handler.
        SelectedKeySourceCard(keySource = KeySource(KeySource.Type.ColdCardMk4, id = "1"), onClick = {})
    }
}
