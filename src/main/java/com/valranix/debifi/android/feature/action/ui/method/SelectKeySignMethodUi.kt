/*
 * Shows a screen for choosing how a transaction is signed with a ColdCard: a top bar with a back
 * arrow, then a scrollable column with a title and two cards. Nothing is chosen or stored here.
 * Each card and the back arrow invoke the matching callback from the caller, so navigation and the
 * actual NFC or airgap flow belong to whoever hosts this composable.
 */
package com.valranix.debifi.android.feature.action.ui.method

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ContentItem
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.ui.design.Previews

/**
 * The caller's modifier applies only to the outer column; the inner padding and scrolling are
 * fixed.
 */
@Composable
fun SelectKeySignMethodUi(
    onNfc: () -> Unit,
    onAirgap: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty title the bar carries only the back icon, wired to onBack.
        Top(
            title = "",
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            onClick = onBack,
        )

        // Only this inner column scrolls, so the top bar sits outside the scrolling content.
        // Children are padded 16 dp horizontally and spaced 16 dp apart.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Title(
                "Select method to sign",
                subtitle = "To sign transaction via ColdCard you can use NFC or Airgap method",
            )

            // Both cards use the same drawable and differ only in text and callback, so the text
            // is what tells the two methods apart.
            ContentCard(onClick = onNfc) {
                ContentItem(
                    iconId = R.drawable.coldcard,
                    title = "Transfer via NFC",
                    description = "Public key and PSBT will be transferred via NFC. Enabled NFC required. ",
                    modifier = Modifier.padding(16.dp),
                )
            }

            ContentCard(onClick = onAirgap) {
                ContentItem(
                    iconId = R.drawable.coldcard,
                    title = "Transfer via Airgap",
                    description = "Will require manual transfer of public key and PSBT from mobile device " +
                        "to hard wallet and back",
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}


/**
 * Renders the screen inside the app theme with no-op callbacks, so it can be previewed without
 * navigation.
 */
@Previews
@Composable
private fun SelectKeySignMethodUiPreview() {
    DebApplicationTheme {
        SelectKeySignMethodUi(
            onNfc = {},
            onAirgap = {},
            onBack = {},
        )
    }
}
