/*
 * Renders the screen that guides the user through sending a PSBT to a ColdCard over NFC, with a
 * bottom sheet on top that matches the current NFC state. ExportPsbtNfcScreen reads
 * uiState.nfcState twice. The first read shows an error banner when the state is Failed. The
 * second picks the Ready, TransferInProgress or Success sheet. Step3, Step4 and Step5 change their
 * key labels and device name by keyType, and draw nothing for those parts when the type is
 * Mnemonic. Every user action leaves through a callback, and the only state remembered here is the
 * scroll position and the default sheet state. In inspection mode each sheet gets an explicitly
 * expanded SheetState, so previews show it open.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.StepItem
import com.valranix.debifi.android.feature.action.ui.nfc.NfcInProgressPopUp
import com.valranix.debifi.android.feature.action.ui.nfc.ReadyForNfcPopUp
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.CircledText
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

/**
 * Stateless screen that draws only from uiState and keyType and hands every tap to the caller's
 * lambdas. Its children stack top to bottom in this order: the top bar, an optional error banner,
 * the title and steps, then at most one sheet chosen by the NFC state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExportPsbtNfcScreen(
    uiState: ExportPsbtNfcViewModel.UiState,
    keyType: KeySource.Type,
    onStartNfcScan: () -> Unit,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The title is empty and the back arrow calls onBack.
    Top(
        "",
        Icons.AutoMirrored.Filled.ArrowBack,
        "back",
        onBack
    )

    // The as? cast gives null for every state except Failed, so the banner shows only while the
    // state is Failed and goes away as soon as the state changes.
    val uiStateError = uiState.nfcState as? ExportPsbtNfcViewModel.UiState.NfcState.Failed
    if (uiStateError != null) {
        // Padding is applied on both sides of background. The first 16dp is a margin outside the
        // error colour, and the 32dp after it is space inside the coloured box around the message.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(MaterialTheme.colorScheme.error)
                .padding(32.dp),
            text = uiStateError.message,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    // Insets the title and steps by 16dp on each side. The error banner above sits outside this
    // column.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Title(
            title = "Receive PSBT via NFC",
            subtitle = "Follow instructions below to receive and sign transaction with ColdCard via NFC",

            )
        // Only the steps and the start button scroll, and the title stays fixed above them. The
        // 16dp spacing separates each step from the next.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Step numbers come from each StepItem's stepNo, so this screen shows 3, 4 and 5.
            Step3(
                keyType = keyType,
            )
            Step4(
                keyType = keyType,
            )
            Step5(
                keyType = keyType,
                onPossibleIssuesClick = onPossibleIssuesClick,
            )
            // The button only calls onStartNfcScan. A sheet appears only after the caller moves
            // uiState.nfcState to one of the states handled below.
            ActionButton(
                "Start PSBT transfer via NFC",
                onStartNfcScan
            )
        }

    }

    // At most one sheet is shown, chosen by nfcState. Failed and any other state fall to else and
    // show no sheet, so Failed is reported only through the banner above.
    when (uiState.nfcState) {
        ExportPsbtNfcViewModel.UiState.NfcState.Ready -> {
            // In previews, SheetState is built with skipPartiallyExpanded true, thresholds of 56dp
            // and 125dp turned into pixels, and an initial Expanded value. At density 2.0 those
            // thresholds are 112px and 250px.
            if (LocalInspectionMode.current) {
                // Previews show the sheet already expanded
                val density = LocalDensity.current
                ReadyForNfcPopUp(
                    keyType = keyType,
                    onCancel,
                    state = SheetState(true, { with(density) { 56.dp.toPx() } }, { with(density) { 125.dp.toPx() } }, SheetValue.Expanded),
                )
            } else {
                // Outside inspection mode the popup falls back to its own default sheet state.
                ReadyForNfcPopUp(
                    keyType = keyType,
                    onCancel
                )
            }
        }

        // On success, dismissing the sheet and pressing its Continue button both call onContinue.
        ExportPsbtNfcViewModel.UiState.NfcState.Success -> {
            if (LocalInspectionMode.current) {
                val density = LocalDensity.current
                TransactionSentPopUp(
                    onContinue,
                    state = SheetState(true, { with(density) { 56.dp.toPx() } }, { with(density) { 125.dp.toPx() } }, SheetValue.Expanded),
                )
            } else {
                TransactionSentPopUp(onContinue)
            }

        }

        // Same preview/runtime split as Ready, with onCancel passed to the in-progress sheet.
        ExportPsbtNfcViewModel.UiState.NfcState.TransferInProgress -> {
            if (LocalInspectionMode.current) {
                val density = LocalDensity.current
                NfcInProgressPopUp(
                    keyType = keyType,
                    onCancel,
                    state = SheetState(true, { with(density) { 56.dp.toPx() } }, { with(density) { 125.dp.toPx() } }, SheetValue.Expanded),
                )
            } else {
                NfcInProgressPopUp(
                    keyType = keyType,
                    onCancel,
                )
            }
        }

        else -> Unit
    }
}

/**
 * Says which ColdCard key to press to receive the PSBT. Mk4 shows a circled "3" and Q shows a
 * circled "NFC". For Mnemonic no key is drawn, so the row reads "Press" followed by "to receive
 * PSBT via NFC".
 */
@Composable
private fun Step3(
    keyType: KeySource.Type,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = 3,
        text = "Following next steps on your ColdCard:",
        content = {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                InstructionText("Press")
                when (keyType) {
                    KeySource.Type.Mnemonic -> Unit
                    KeySource.Type.ColdCardMk4 -> CircledText("3")
                    KeySource.Type.ColdCardQ -> CircledText("NFC")
                }
                InstructionText("to receive PSBT via NFC")
            }
        },
        modifier = modifier,
    )
}

/**
 * Quotes what the device shows. The circled "OK" and "9" are the same for every keyType, and only
 * the final instruction text changes with the model.
 */
@Composable
private fun Step4(
    keyType: KeySource.Type,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = 4,
        modifier = modifier,
        text = "ColdCard will show:",
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                IconArrowSubsequent(alignment = Alignment.Top)
                InstructionText("Cold card is ready to sign spending transactions!")
            }

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                // Plain Text with an explicit style is used here. Each word group is its own
                // FlowRow child, so a line can only wrap between the text pieces and the circled
                // keys, never inside a badge.
                Text(
                    "Press",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
                CircledText("OK")
                Text(
                    text = "and press",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
                CircledText("9")
                Text(
                    text = "to approve transaction",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                IconArrowSubsequent(alignment = Alignment.Top)
                // For Mnemonic the row keeps only the arrow icon, with no instruction text beside
                // it.
                when (keyType) {
                    KeySource.Type.Mnemonic -> Unit
                    // The "\n" breaks put each device menu option on its own line within one
                    // InstructionText.
                    KeySource.Type.ColdCardMk4 -> InstructionText(
                        "Press (1) to import PSBT from SD card,\npress (3) to import via NFC.\nPress 3 to send PSBT using NFC."
                    )

                    KeySource.Type.ColdCardQ -> InstructionText(
                        "Press (B) to import PSBT from SD card,\npress (NFC) to import via NFC, \n(QR) to scan QR code.\nPress NFC to send PSBT using NFC."
                    )
                }
            }
        }
    )
}

/**
 * Last step. It tells the user to press the model's NFC key, then start the transfer and hold the
 * phone near the named device, and it ends with an orange link that calls onPossibleIssuesClick.
 */
@Composable
private fun Step5(
    keyType: KeySource.Type,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = 5,
        content = {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                InstructionText("Press")
                when (keyType) {
                    KeySource.Type.Mnemonic -> Unit
                    KeySource.Type.ColdCardMk4 -> CircledText("3")
                    KeySource.Type.ColdCardQ -> CircledText("NFC")
                }
                InstructionText("on your ColdCard")
            }

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                InstructionText("Start transfer below and hold your phone near the")
                // For Mnemonic the sentence ends at "near the", with no device name after it.
                when (keyType) {
                    KeySource.Type.Mnemonic -> Unit
                    KeySource.Type.ColdCardMk4 -> InstructionText("ColdCard Mk4")
                    KeySource.Type.ColdCardQ -> InstructionText("ColdCard Q")
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The "!" badge and the link text use the same amber colour, so they read as one
                // warning.
                CircledText(
                    "!",
                    color = Color(0xFFFFA800)
                )
                // Only this text is clickable; tapping the badge does nothing. The fixed 16sp size
                // and 24sp line height override whatever bodyLarge sets.
                Text(
                    text = "Possible issues with NFC transfer",
                    color = Color(0xFFFFA800),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 24.sp,
                    ),
                    modifier = Modifier.clickable(onClick = onPossibleIssuesClick)
                )
            }
        },
        modifier = modifier
    )
}

/**
 * Success sheet. The default state skips the partially expanded position, so the sheet opens
 * fully. onDismissRequest is onContinue, so swiping it away or tapping the scrim does the same as
 * pressing Continue.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TransactionSentPopUp(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // The bottom padding equals the system bars' bottom inset, converted from pixels to dp. For
    // example, a 48px inset at density 2.0 gives 24dp, which keeps the rounded sheet clear of the
    // navigation bar.
    val density = LocalDensity.current
    ModalBottomSheet(
        onDismissRequest = onContinue,
        modifier = modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = with(density) { WindowInsets.systemBars.getBottom(density).toDp() }
        ),
        sheetState = state,
        shape = RoundedCornerShape(18.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A Spacer with no size of its own but 24dp padding on every side takes 48dp of height
            // in this column. The same holds for each 24dp spacer below.
            Spacer(
                modifier = Modifier.padding(24.dp)
            )
            // The image is decorative, so contentDescription is null. It is fixed at 193dp tall
            // and centred, while the text below stays start-aligned.
            Image(
                painter = painterResource(
                    R.drawable.mini_success
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(193.dp)
            )
            Spacer(
                modifier = Modifier.padding(24.dp)
            )
            Text(
                "Transaction sent",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Normal,
                    fontSize = 24.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 32.sp
                )
            )
            // 4dp padding on all sides leaves an 8dp gap between the heading and the body text.
            Spacer(
                modifier = Modifier.padding(4.dp)
            )
            // The fixed light grey does not follow the theme's colour scheme.
            Text(
                text = "Transaction sent to ColdCard device. Please follow device instructions to sign transaction",
                color = Color(0xFFCDCFD7),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(
                modifier = Modifier.padding(24.dp)
            )
            // The button calls the same onContinue as dismissing the sheet.
            ActionButton("Continue", onContinue)
            Spacer(
                modifier = Modifier.padding(24.dp)
            )
        }
    }
}

/**
 * Renders once for each UiState from UiPreviewParameterProvider, always as ColdCardQ and with
 * no-op callbacks. Because inspection mode is on, Ready, TransferInProgress and Success states
 * show their sheet already expanded.
 */
@Previews
@Composable
private fun UiPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) uiState: ExportPsbtNfcViewModel.UiState,
) = DebApplicationTheme {
    Surface {
        ExportPsbtNfcScreen(
            uiState = uiState,
            keyType = KeySource.Type.ColdCardQ,
            onStartNfcScan = {},
            onContinue = {},
            onCancel = {},
            onBack = {},
            onPossibleIssuesClick = {},
        )
    }
}
