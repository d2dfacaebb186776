/*
 * Renders a screen where the user picks how key data moves between the phone and the ColdCard: NFC
 * or Airgap. The KeyUsageAction passed in changes only the heading text; both option cards and
 * their descriptions stay the same. Taps are not handled here but forwarded to the three
 * callbacks, so navigation and the chosen method's flow belong to the caller. A preview renders
 * the screen once for each KeyUsageAction value.
 */
package com.valranix.debifi.android.feature.action.ui.transferMethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ContentItem
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.card.ContentCard
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun SelectKeyTransferMethodUi(
    action: KeyUsageAction,
    onNfcSelected: () -> Unit,
    onAirgapSelected: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The when has no else branch, so adding a KeyUsageAction constant stops compilation until
    // that constant gets its own title and subtitle here.
    val (title, subtitle) = when (action) {
        KeyUsageAction.ProvidePublicKey -> "Select transfer method" to "To transfer public key from ColdCard to mobile device you can use NFC or Airgap method"
        KeyUsageAction.SignTransaction -> "Select method to sign" to "To sign transaction via ColdCard you can use NFC or Airgap method"
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top sits outside the scrolling column, so the back arrow stays visible while the cards
        // scroll; tapping it calls onBack.
        Top("", Icons.AutoMirrored.Filled.ArrowBack, "back", onBack)

        // The caller's modifier applies only to the outer column; this inner one gets its own
        // padding and a scroll state that rememberScrollState keeps across recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Title(title, subtitle)

            // The whole card is the tap target; it only invokes onNfcSelected and keeps no
            // selection state.
            ContentCard(onClick = onNfcSelected) {
                ContentItem(
                    iconId = R.drawable.transfer_method_nfc,
                    title = "NFC method",
                    description = "Public key and PSBT will be transferred via NFC. Enabled NFC required",
                    modifier = Modifier.padding(16.dp)
                )
            }

            ContentCard(onClick = onAirgapSelected) {
                ContentItem(
                    iconId = R.drawable.transfer_method_sd,
                    title = "Airgap method",
                    description = "Public key and PSBT will be transferred manually. SD card required",
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

@Previews
@Composable
private fun UiPreview(
    @PreviewParameter(provider = UiPreviewParameterProvider::class) action: KeyUsageAction
) {
    DebApplicationTheme {
        Surface {
            SelectKeyTransferMethodUi(
                action = action,
                onNfcSelected = {},
                onAirgapSelected = {},
                onBack = {},
            )
        }
    }
}

/**
 * Feeds every KeyUsageAction constant to the preview, so each heading variant gets its own
 * rendering without listing them by hand.
 */
private class UiPreviewParameterProvider : PreviewParameterProvider<KeyUsageAction> {

    override val values: Sequence<KeyUsageAction>
        get() = KeyUsageAction.values().asSequence()
}
