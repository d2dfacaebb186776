/*
 * Shows a card that asks the user to choose a public key source: an optional error message, a
 * "Public key source" heading, and a "Select source" button. The card holds no state. The caller
 * passes an error string to show a message or null to hide it, and handles the click itself
 * through onClick.
 */
package com.valranix.debifi.android.common.ui.component.key

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.button.SecondaryGreyButton
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun SelectKeySourceCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
) {
    ContentCard(modifier = modifier) {
        // The 16dp padding and the 16dp spacing between children give the optional error row the
        // same gap as the heading and button.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A non-null error is drawn above the heading in the theme's error colour and adds one
            // more spaced row.
            if (error != null) {
                Text(
                    error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                "Public key source",
                style = MaterialTheme.typography.titleSmall,
            )
            // The button only forwards the tap to onClick, and no selection happens inside this
            // card.
            SecondaryGreyButton(
                "Select source",
                onClick = onClick,
            )
        }
    }
}

@Previews
@Composable
private fun SelectKeySourceCardPreview() {
    DebApplicationTheme {
        // The error defaults to null here, so the preview shows only the heading and the button.
        SelectKeySourceCard(onClick = {})
    }
}
