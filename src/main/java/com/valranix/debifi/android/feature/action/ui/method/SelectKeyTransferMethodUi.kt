/*
 * Renders a screen where the user picks how a public key and PSBT move between the phone and a
 * hardware wallet: over NFC or by manual airgap transfer. The composable keeps no choice of its
 * own and hands every tap to a caller-supplied lambda, so the caller decides what happens next. A
 * preview renders the screen inside the app theme.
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
 * Stateless apart from the remembered scroll position; navigation and NFC checks are left entirely
 * to the caller's callbacks.
 */
@Composable
fun SelectKeyTransferMethodUi(
    onNfc: () -> Unit,
    onAirgap: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The top bar's back arrow calls onBack; no other back handling is set up here.
        Top("", Icons.AutoMirrored.Filled.ArrowBack, "back", onBack)
        // Scrolling keeps both cards reachable on short screens, and spacedBy puts 16dp between
        // the title and each card.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(
                    state = rememberScrollState()
                ),
            verticalArrangement = Arrangement
                .spacedBy(16.dp)
        ) {
            Title(
                title = "Select transfer method",
                subtitle = "To transfer public key from ColdCard to mobile device " +
                        "you can use NFC or Airgap method"
            )
            // A tap anywhere on the card calls onNfc.
            ContentCard(onClick = onNfc) {
                ContentItem(
                    modifier = modifier.padding(16.dp),
                    iconId = R.drawable.transfer_method_nfc,
                    title = "NFC method",
                    description = "Public key and PSBT will be transferred via NFC. " +
                            "Enabled NFC required."
                )
            }
            // A tap anywhere on this card calls onAirgap, independently of the NFC card.
            ContentCard(onClick = onAirgap) {
                ContentItem(
                    modifier = modifier.padding(16.dp),
                    iconId = R.drawable.transfer_method_sd,
                    title = "Airgap method",
                    description = "Will require manual transfer of public key and " +
                            "PSBT from mobile device to hard wallet and back"
                )
            }
        }
    }
}

@Previews
@Composable
private fun SelectKeyTransferMethodUiPreview() {
    DebApplicationTheme {
        // Empty lambdas make taps do nothing in the preview, and modifier keeps its default.
        SelectKeyTransferMethodUi(
            onNfc = {},
            onAirgap = {},
            onBack = {},
        )
    }
}
