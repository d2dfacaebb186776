/*
 * Shows a full-screen help page with tips for NFC key transfer problems. The page has a back-arrow
 * top bar and a Close button, and both call the same onCloseClick callback. The key type in the UI
 * state picks which illustration appears. The numbered tips go through a private row helper that
 * keeps their numbers in a fixed-width column. A preview renders the screen for each state given
 * by a preview parameter provider.
 */
package com.valranix.debifi.android.feature.action.ui.nfcIssues

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.common.dialogs.FullScreenModalDialogTopBar
import com.valranix.debifi.android.ui.design.Previews

@Composable
internal fun NfcIssuesScreen(
    uiState: NfcIssuesViewModel.UiState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column always fills the screen; the caller's modifier is passed to the inner
    // scrolling column instead.
    Column(modifier = Modifier.fillMaxSize()) {
        FullScreenModalDialogTopBar(
            title = null,
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            iconContentDescription = "back",
            onIconClick = onCloseClick
        )
        // weight(1f, fill = false) lets this column shrink to its content but never grow past the
        // space left after the Close button, so long content scrolls here while the button stays
        // on screen; without the weight the column could push the button off the bottom.
        Column(
            modifier = modifier
                .weight(1f, fill = false)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = "Possible issues with NFC transfer",
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp,
                    lineHeight = 28.sp,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This when is used as an expression with no else branch, so every key type must map
            // to an image; a new type will not compile until it gets a branch. Mnemonic keys reuse
            // the Mk4 illustration.
            val painter = when (uiState.keyType) {
                KeySource.Type.Mnemonic,
                KeySource.Type.ColdCardMk4 -> {
                    painterResource(R.drawable.cold_mk_nfc_issue)
                }

                KeySource.Type.ColdCardQ -> {
                    painterResource(R.drawable.cold_q_nfc_issue)
                }

            }
            // A null content description marks the image as decorative for accessibility; its
            // fixed 178.dp height keeps the layout the same whichever drawable is chosen.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(178.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "If you have issues with transferring public key from ColdCard to mobile device via NFC, please consider following issues: ",
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The indices are written out by hand, so adding, removing or reordering a tip means
            // renumbering the following rows.
            IssueRow(
                index = 1,
                text = "Phone's NFC chip location - search for exact NFC chip location in your smartphone model"
            )
            IssueRow(
                index = 2,
                text = "Try different mobile device/HW wallet positions. Front to back, back to back, etc"
            )
            IssueRow(
                index = 3,
                text = "Double check that NFC is enabled on both devices"
            )
            IssueRow(
                index = 4,
                text = "Make sure your phone's NFC chip is working by trying to read some NFC tag"
            )
        }
        // This spacer and the button sit outside the scrolling column, so they stay pinned below
        // the scrollable text.
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(
            text = "Close",
            onClick = onCloseClick,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * Draws one numbered tip. The number gets at least the given width, 20.dp by default, so the tip
 * texts of single-digit items start at the same x position. The default style matches the intro
 * paragraph above the tips.
 */
@Composable
private fun IssueRow(
    index: Int,
    text: String,
    modifier: Modifier = Modifier,
    width: Dp = 20.dp,
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
    ),
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "$index.",
            modifier = Modifier.widthIn(min = width),
            style = style

        )
        Text(
            text = text,
            style = style
        )
    }
}


/**
 * Each state from the provider is rendered inside the app theme and a Surface, with a no-op close
 * callback.
 */
@Previews
@Composable
private fun UiPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) uiState: NfcIssuesViewModel.UiState,
) {
    DebApplicationTheme {
        Surface {
            NfcIssuesScreen(
                uiState = uiState,
                onCloseClick = {},
            )
        }
    }
}
