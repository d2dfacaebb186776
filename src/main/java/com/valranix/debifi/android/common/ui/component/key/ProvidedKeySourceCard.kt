/*
 * Shows a read-only card with the heading "Provided public key" above one KeySourceItem built from
 * the given key source and index. The caller's modifier goes to the ContentCard wrapper, and the
 * inner title builds its own padding. The card holds no state and has no click handler.
 */
package com.valranix.debifi.android.common.ui.component.key

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun ProvidedKeySourceCard(
    keySource: KeySource,
    keyIndex: Int,
    modifier: Modifier = Modifier,
) {
    ContentCard(modifier = modifier) {
        Column {
            // The title has start, top and end padding but no bottom padding, so the KeySourceItem
            // row sits directly below it.
            Text(
                "Provided public key",
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                ),
                style = MaterialTheme.typography.titleSmall,
            )
            KeySourceItem(keySource, keyIndex)
        }
    }
}

@Previews
@Composable
private fun ProvidedKeySourceCardPreview() {
    DebApplicationTheme {
        // The preview uses a Mnemonic source at index 0, which is enough to render the card
        // without real key data.
        ProvidedKeySourceCard(
            keySource = KeySource(KeySource.Type.Mnemonic),
            keyIndex = 0,
        )
    }
}
