/*
 * Renders a stateless instruction screen for signing a transaction with a separate device: a back
 * bar, a title, then four numbered steps and a Next button. Every user action goes out through the
 * onDownload, onNext and onBack lambdas, so exporting the file and navigating happen in the
 * caller. Only Step2 and Step4 take inputs. Step2 hosts the download button, and Step4 picks the
 * closing device gesture from keyType.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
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
fun DownloadPsbtAirgapScreen(
    keyType: KeySource.Type,
    onDownload: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty title leaves the bar showing only the back arrow, which calls onBack.
        Top(
            title = "",
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            onClick = onBack,
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Title(
                title = "Sign transaction by Airgap",
                subtitle = "Follow instructions below to sign transaction with ColdCard via Airgap",
            )
            // Only this inner column scrolls, so the top bar and title stay put. The Next button
            // sits inside the scrolling area, so on a short screen the user may have to scroll to
            // reach it.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                Step1()
                Step2(onDownload = onDownload)
                Step3()
                Step4(keyType = keyType)
                ActionButton(
                    text = "Next",
                    onClick = onNext,
                )
            }
        }
    }
}

@Composable
private fun Step1(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 1,
        text = "Turn on your ColdCard and enter a PIN and/or a PASSPHRASE directly on ColdCard",
        modifier = modifier,
    )
}

@Composable
private fun Step2(
    onDownload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The trailing lambda adds content below the step text. Step1 and Step3 pass none, so they
    // show text only.
    StepItem(
        stepNo = 2,
        text = "Download PSBT with transaction to sign and transfer to SD card",
        modifier = modifier,
    ) {
        // Keeps 12dp between the step text and the download button that calls onDownload.
        Spacer(modifier = Modifier.height(12.dp))
        TextButton(
            onClick = onDownload,
        ) {
            Text("Download")
        }
    }
}

@Composable
private fun Step3(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 3,
        text = "Enter SD card with PSBT file to your ColdCard ",
        modifier = modifier,
    )
}

@Composable
private fun Step4(
    keyType: KeySource.Type,
    modifier: Modifier = Modifier,
) {
    StepItem(
        stepNo = 4,
        text = "Following next steps on your ColdCard:",
        modifier = modifier,
    ) {
        // FlowRow wraps the instruction pieces onto further lines when the width runs out, with
        // 4dp gaps horizontally and vertically.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            content = {
                ArrowInstructionText(text = "Ready To Sign")
                IconArrowSubsequent()
                when (keyType) {
                    // For this key type the row reads "Ready To Sign", then an arrow, then the
                    // achieved icon.
                    KeySource.Type.ColdCardMk4 -> {
                        IconAchieved()
                    }

                    // Adds nothing, so for this key type the row ends on the arrow after "Ready To
                    // Sign".
                    KeySource.Type.Mnemonic -> {}

                    // Shows a key-styled "enter" label with 12dp of side padding after the arrow.
                    KeySource.Type.ColdCardQ -> {
                        QButton(text = "enter", horizontalPadding = 12.dp)
                    }
                }
            },
        )
    }
}

@Previews
@Composable
private fun UiPreview() {
    com.valranix.debifi.android.DebApplicationTheme {
        // Passing ColdCardQ makes the preview render the QButton branch of Step4, and empty
        // lambdas make every button inert.
        DownloadPsbtAirgapScreen(keyType = KeySource.Type.ColdCardQ, onNext = {}, onBack = {}, onDownload = {})
    }
}
