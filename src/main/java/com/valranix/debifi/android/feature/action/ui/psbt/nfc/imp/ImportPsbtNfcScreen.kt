/*
 * Shows the steps for getting a signed PSBT back from a ColdCard over NFC, together with whatever
 * NFC pop-up the current state calls for. The layout has a back bar, an error banner when the NFC
 * state is Failed, a fixed title, and a scrolling list of three numbered steps that ends in a
 * button calling onStartNfcScan. All data comes in through uiState and the other parameters, and
 * every user action goes out through the callbacks. After the main column, the NFC state selects
 * one overlay: the ready sheet, the in-progress sheet, or a review pop-up that reads the amount
 * from the signed PSBT and, on confirm, passes that PSBT hex to onNavigateNext.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.ActionButton
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.transaction.TransactionDetails
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionSimpleText
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.KeyPadDigit
import com.valranix.debifi.android.feature.action.ui.instruction.QButton
import com.valranix.debifi.android.feature.action.ui.instruction.StepItem
import com.valranix.debifi.android.feature.action.ui.nfc.NfcInProgressPopUp
import com.valranix.debifi.android.feature.action.ui.nfc.ReadyForNfcPopUp
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.CircledText
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel.UiState
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.action.ui.signReview.SignReviewPopUp
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews

import java.util.Locale

/**
 * Stateless screen whose caller owns uiState and reacts to the callbacks. onCancel serves as the
 * dismiss action for every pop-up, and onBack serves only the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportPsbtNfcScreen(
    signType: SignType,
    expectedAmount: String,
    uiState: ImportPsbtNfcViewModel.UiState,
    keyType: KeySource.Type,
    onStartNfcScan: () -> Unit,
    onNavigateNext: (String) -> Unit,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier,
        Arrangement.Top,
        Alignment.Start,
    ) {

        Top(
            title = "",
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            onClick = onBack,
        )

        // The banner shows the Failed message above the title. The same state opens no sheet
        // further down, so this banner is the only place an NFC error appears.
        if (uiState.nfcState is UiState.NfcState.Failed) {
            // Modifier order matters here. The first 16.dp padding acts as an outer margin, the
            // error background fills only what is inside it, and the 32.dp padding spaces the text
            // within the coloured area.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(MaterialTheme.colorScheme.error)
                    .padding(32.dp),
                text = uiState.nfcState.message,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        Column(
            Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                title = "Sign PSBT via NFC",
                subtitle = "Follow instructions below to send signed transaction with ColdCard via NFC",
            )

            // Only this inner column scrolls, so the title above stays in place while the steps
            // and the button move.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Step1()
                // The amount shown here is the caller's expectedAmount from before signing. The
                // review pop-up later shows the amount parsed from the signed PSBT instead.
                TransactionDetailsStep(signType, expectedAmount)
                Step3(keyType = keyType, onPossibleIssuesClick = onPossibleIssuesClick)

                ActionButton(
                    text = "Send signed PSBT",
                    onClick = { onStartNfcScan() },
                )
            }
        }
    }

    // The pop-ups come after the main Column so they draw over it. Idle and Failed open no
    // sheet, and Failed is shown only by the error banner.
    when (uiState.nfcState) {
        is UiState.NfcState.Ready -> {
            if (LocalInspectionMode.current) {
                // Previews show the sheet already expanded
                val density = LocalDensity.current
                // In inspection mode the SheetState is built by hand. The 56.dp and 125.dp
                // thresholds are turned into pixels with the current density, because SheetState
                // takes them as pixel lambdas.
                ReadyForNfcPopUp(
                    keyType = keyType,
                    onDismissRequest = onCancel,
                    state = SheetState(
                        skipPartiallyExpanded = true,
                        positionalThreshold = { with(density) { 56.dp.toPx() } },
                        velocityThreshold = { with(density) { 125.dp.toPx() } },
                        initialValue = SheetValue.Expanded,
                    )
                )
            } else {
                // At runtime the pop-up keeps whatever sheet state it creates by default.
                ReadyForNfcPopUp(
                    keyType = keyType,
                    onDismissRequest = onCancel
                )
            }
        }

        is UiState.NfcState.Success -> {
            // The result is destructured into transaction info and an error string. This call runs
            // again on every recomposition of the Success branch, and it always parses with the
            // "mainnet" network name.
            val (txInfo, error) =
                CryptoService.getTransactionInfo(uiState.nfcState.signedPsbtHex, "mainnet")
            // An empty error means parsing succeeded. For example, a sendAmount of 150000 becomes
            // 0.0015. Any non-empty error makes the amount 0.0, which is then shown as zero.
            val currentSendAmount =
                if (error.isEmpty()) txInfo.sendAmount.toDouble() / 100_000_000 else 0.0
            // The amount always has eight decimals, so 0.0015 prints as 0.00150000. The default
            // locale decides the decimal separator, which is a comma in some locales.
            val formattedAmount = String.format(Locale.getDefault(), "%.8f", currentSendAmount)

            // The formatted amount is for display only. Confirming passes the unformatted
            // signedPsbtHex from the state to onNavigateNext.
            SignReviewPopUp(
                signType = signType,
                amount = formattedAmount,
                onConfirm = { onNavigateNext(uiState.nfcState.signedPsbtHex) },
                onCancel = onCancel,
            )
        }

        is UiState.NfcState.TransferInProgress -> NfcInProgressPopUp(keyType = keyType, onDismissRequest = onCancel)

        is UiState.NfcState.Idle, is UiState.NfcState.Failed -> Unit
    }
}

/**
 * The step numbers 6, 7 and 8 are hard-coded in these three helpers and do not depend on their
 * order in the column.
 */
@Composable
private fun Step1(modifier: Modifier = Modifier) =
    StepItem(
        stepNo = 6,
        modifier = modifier,
        text = "ColdCard will show:",
    ) {
        // The displayed code is a fixed literal and is not read from uiState.
        ColdcardScreenCode(value = "003095232916")
    }

@Composable
private fun TransactionDetailsStep(
    signType: SignType,
    expectedAmount: String,
    modifier: Modifier = Modifier,
) =
    StepItem(
        stepNo = 7,
        modifier = modifier,
    ) {
        TransactionDetails(signType, expectedAmount, Modifier.fillMaxWidth())
    }

/**
 * The text changes with keyType. ColdCardMk4 gets keypad digits, ColdCardQ gets the NFC key, and
 * Mnemonic adds nothing to either row.
 */
@Composable
private fun Step3(
    keyType: KeySource.Type,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier,
) =
    StepItem(
        stepNo = 8,
        modifier = modifier,
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            InstructionSimpleText("Press")
            // For Mnemonic the first row reads only "Press", an arrow and "NFC", because that
            // branch emits nothing.
            when (keyType) {
                KeySource.Type.ColdCardMk4 -> {
                    KeyPadDigit(3)
                    InstructionSimpleText("on ColdCard keyboard")
                }

                KeySource.Type.ColdCardQ -> {
                    QButton("NFC", horizontalPadding = 12.dp)
                    InstructionSimpleText("on Q's keyboard")
                }

                KeySource.Type.Mnemonic -> Unit
            }
            IconArrowSubsequent()
            InstructionText("NFC")
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            IconArrowSubsequent()
            InstructionSimpleText("Check where NFC chip is placed on")
            InstructionSimpleText("your mobile and hold that part of the")
            // The ColdCardMk4 branch ends with the digit 8 key, while the ColdCardQ branch refers
            // to the screen and shows no key.
            when (keyType) {
                KeySource.Type.ColdCardMk4 -> {
                    InstructionSimpleText("device close to ColdCard's button")
                    KeyPadDigit(8)
                }

                KeySource.Type.ColdCardQ -> {
                    InstructionSimpleText("device close to ColdCard's screen")
                }

                KeySource.Type.Mnemonic -> Unit
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The warning circle and the link text use the same colour literal, so changing one
            // without the other splits their look.
            CircledText(text = "!", color = Color(0xFFFFA800))
            Text(
                text = "Possible issues with NFC transfer",
                modifier = Modifier.clickable(onClick = { onPossibleIssuesClick() }),
                color = Color(0xFFFFA800),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (0).sp,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 24.sp
                ),
            )
        }
    }

/** A code as the ColdCard screen shows it, in groups of four monospace digits. */
@Composable
private fun ColdcardScreenCode(value: String, modifier: Modifier = Modifier) {
    // chunked(4) splits the value from the start. A 12-character value gives three groups joined
    // by single spaces, and a length that is not a multiple of four leaves a shorter last group.
    Text(
        text = value.chunked(4).joinToString(" "),
        modifier = modifier
            .background(Color(0xFF353535))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color(0xFFEEEEEE),
        fontFamily = FontFamily.Monospace,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Previews
@Composable
private fun UiPreview() {
    DebApplicationTheme {
    }
}
