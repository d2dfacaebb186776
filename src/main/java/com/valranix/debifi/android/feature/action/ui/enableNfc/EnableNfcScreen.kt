/*
 * Shows the step where the user is asked to enable NFC on a ColdCard device before continuing. The
 * key type chooses two things: the illustration and the last element of the step 2 menu path. The
 * layout has three parts: a top bar with a back arrow, a padded column with a fixed title, and a
 * scrollable column that holds the steps, the image and the Next button. Both callbacks are passed
 * straight to the top bar and the button, and the only state the screen keeps is its scroll
 * position.
 */
package com.valranix.debifi.android.feature.action.ui.enableNfc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.QButton
import com.valranix.debifi.android.feature.action.ui.instruction.StepItem
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

@Composable
fun EnableNfcScreen(
    keyType: KeySource.Type,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Maps the key type to a drawable, for example ColdCardQ to cold_q_nfc_ok. Mnemonic calls
    // error(), which throws IllegalStateException during composition, so this screen can only be
    // shown for the two ColdCard types.
    val image =
        when (keyType) {
            KeySource.Type.Mnemonic -> error("Unexpected key type: $keyType")
            KeySource.Type.ColdCardMk4 -> R.drawable.cold_mk_nfc_ok
            KeySource.Type.ColdCardQ -> R.drawable.cold_q_nfc_ok
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is empty, so the bar shows only the back arrow, and tapping it invokes onBack.
        Top(
            title = "",
            icon = Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = "back",
            onClick = onBack
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Title(
                title = "Enable NFC on ColdCard",
                subtitle = "Make sure that NFC has been enabled on your ColdCard device"
            )

            // Only this inner column scrolls, so the title above it stays in place.
            // rememberScrollState keeps the scroll offset across recompositions.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Step1()
                Step2(keyType)
            // The image is centred inside the start-aligned column, and heightIn caps it at 246dp,
            // while smaller images keep their own size. Because contentDescription is null,
            // accessibility services skip the image.
            Image(
                modifier =
                    Modifier
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally)
                        .heightIn(max = 246.dp),
                painter = painterResource(image),
                contentDescription = null
            )
                // The button comes last in the scrolled content, so on short screens the user must
                // scroll down to reach Next.
                ActionButton(
                    text = "Next",
                    onClick = onNext
                )
            }
        }
    }
}

@Composable
private fun Step1(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 1,
        modifier = modifier,
        text = "Turn on your ColdCard and enter a PIN and/or a PASSPHRASE directly on ColdCard"
    )
}

@Composable
private fun Step2(keyType: KeySource.Type, modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 2,
        modifier = modifier,
        text = "Following next steps on your ColdCard:"
    ) {
        // Each FlowRow wraps its items onto a new line when the width runs out. Only this first
        // row sets 4dp horizontal spacing, so the second row uses its default arrangement.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            ArrowInstructionText("Settings")
            IconArrowSubsequent()
            ArrowInstructionText("Hardware On/Off")
            IconArrowSubsequent()
        }
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        ) {
            ArrowInstructionText("NFC Sharing")
            IconArrowSubsequent()
            ArrowInstructionText("Enable NFC")
            IconArrowSubsequent()
            // Decides how the menu path ends. ColdCardQ gets a QButton labelled "enter" with 12dp
            // of horizontal padding, and the other types get the achieved icon.
            when (keyType) {
                KeySource.Type.Mnemonic -> {
                    IconAchieved()
                }
                KeySource.Type.ColdCardMk4 -> {
                    IconAchieved()
                }
                KeySource.Type.ColdCardQ -> {
                    QButton("enter", horizontalPadding = 12.dp)
                }
                }
            }
        }
}

/**
 * Renders the screen once for each key type supplied by UiPreviewParameterProvider, with no-op
 * callbacks for next and back.
 */
@Previews
@Composable
private fun EnableNfcUiPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) keyType: KeySource.Type
) {
    DebApplicationTheme {
        Surface {
            EnableNfcScreen(keyType, {}, {})
        }
    }
}
