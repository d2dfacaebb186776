/*
 * Shows the last ColdCard airgap signing steps, then lets the user pick the signed PSBT file and
 * checks it before moving on. The picked file's bytes are read through readFileContent, turned
 * into a hex string and parsed by CryptoService.getTransactionInfo for mainnet. If parsing
 * succeeds, a review pop-up opens; confirming it passes the hex to onNavigateNext. The screen's
 * state lives in remembered Compose state that only the picker callback and the pop-up's cancel
 * action change, and the step composables only vary their instruction text by key type.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.MainActivity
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
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.action.ui.signReview.SignReviewPopUp
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.feature.key.model.KeySource.Type.ColdCardMk4
import com.valranix.debifi.android.feature.key.model.KeySource.Type.ColdCardQ
import com.valranix.debifi.android.feature.key.model.KeySource.Type.Mnemonic
import com.valranix.debifi.android.ui.design.Previews
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.text.toHexString

/**
 * Holds the selected PSBT as hex in psbtData and its parsed send amount in actualAmount;
 * isReviewingPsbt decides whether the review pop-up is drawn over the step list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UploadPsbtAirgapScreen(
    signType: SignType,
    keyType: KeySource.Type,
    expectedAmount: String,
    onNavigateNext: (psbtData: String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    var uploadedFileUri by remember { mutableStateOf<Uri?>(null) }
    var isReviewingPsbt by remember { mutableStateOf(false) }
    var psbtData by remember { mutableStateOf("") }
    var actualAmount by remember { mutableStateOf("") }

    // OpenDocument hands back null when the user leaves the picker without choosing, so the whole
    // parse is skipped and the earlier state stays as it was.
    val fileUploadLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.OpenDocument()) { uri ->
        uploadedFileUri = uri
        if (uri != null) {
            // An unopenable URI and an empty file both come back as an empty array, so either one
            // leaves the screen unchanged with no message.
            val fileContent = readFileContent(context, uri)
            if (fileContent.isNotEmpty()) {
                // Each byte becomes two lowercase hex digits, so a file starting with bytes 0x70
                // 0x73 gives "7073…", and this hex string is what gets parsed and later passed on.
                psbtData = fileContent.toHexString()
                // The result is destructured as a pair, and an empty errorMessage is the only sign
                // of success checked here.
                val (result, errorMessage) = CryptoService.getTransactionInfo(psbtData, "mainnet")
                if (errorMessage.isEmpty()) {
                    // sendAmount is divided by 1e8 and shown with 8 decimals in the device locale,
                    // so 150000000 gives "1.50000000" (or "1,50000000" where comma is the decimal
                    // mark). If parsing reports an error, actualAmount keeps its earlier value (""
                    // at first), and the pop-up does not open.
                    actualAmount = "%.8f".format(Locale.getDefault(), result.sendAmount / 1e8)
                    isReviewingPsbt = true
                }
            }
        }
    }

    Column(modifier = modifier) {
        Top(
            title = "",
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            onClick = onBack
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Title(
                title = "Sign transaction by Airgap",
                subtitle = "Follow instructions below to sign transaction with ColdCard via Airgap"
            )
            // Only this inner column scrolls, so the back bar and title stay in place while long
            // instructions move.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Step5(keyType = keyType)
                Step6(
                    signType = signType,
                    expectedAmount = expectedAmount,
                    keyType = keyType
                )
                Step7()
                ActionButton(
                    text = "Upload signed PSBT",
                    onClick = {
                        fileUploadLauncher.launch(arrayOf("*/*"))
                        MainActivity.fileChooserOpened = true
                    }
                )
            }
        }
    }
    // Drawn after the column so it sits above the screen. Cancel only clears the flag, so psbtData
    // stays until the next upload overwrites it, and confirm leaves the flag set while navigation
    // happens.
    if (isReviewingPsbt)
        SignReviewPopUp(
            signType = signType,
            amount = actualAmount,
            onConfirm = {
                onNavigateNext(psbtData)
            },
            onCancel = {
                isReviewingPsbt = false
            }
        )
}

@Composable
private fun Step5(
    keyType: KeySource.Type,
    modifier: Modifier = Modifier
) {
    // Shows what the ColdCard displays and which menu path to follow, with a line of key hints
    // that depends on the device model.
    StepItem(
        modifier = modifier,
        stepNo = 5,
        text = "ColdCard will show:"
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            IconArrowSubsequent(
                alignment = Alignment.Top
            )
            InstructionText(
                text = "Cold card is ready to sign spending transactions!"
            )
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            val text = "Press"
            InstructionSimpleText(text)
            IconArrowSubsequent()
            InstructionText(
                text = "Import PSBT from SD card"
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            IconArrowSubsequent(
                alignment = Alignment.Top
            )
            // Mnemonic keys add no hint, so that row shows only the arrow icon; the two ColdCard
            // models get their own keypad wording.
            when (keyType) {
                Mnemonic -> {}
                ColdCardMk4 -> InstructionText(
                    text = "Press (1) to import PSBT from SD card,\npress (3) to import via NFC.\nPress 1 to import PSBT from SD card."
                )
                ColdCardQ -> InstructionText(
                    text = "Press (B) to import PSBT from SD card,\npress (NFC) to import via NFC, \n(QR) to scan QR code.\n" +
                            "Press B to send PSBT using NFC."
                )
            }
        }
    }
}

@Composable
private fun Step6(
    signType: SignType,
    expectedAmount: String,
    keyType: KeySource.Type,
    modifier: Modifier = Modifier
) {
    // The amount shown here is the caller's expectedAmount, so the user can compare it with the
    // device screen before signing; the amount parsed from the returned file appears only later in
    // the pop-up.
    StepItem(
        modifier = modifier,
        stepNo = 6,
        content = {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
            ) {
                val text = "Press"
                InstructionSimpleText(text)
                // The model decides how the press target is drawn: Mk4 gets a keypad digit 1,
                // while Q gets a B key badge plus a caption, and Mnemonic gets nothing before the
                // arrow.
                when (keyType) {
                    Mnemonic -> {}
                    ColdCardMk4 -> KeyPadDigit(1)
                    ColdCardQ -> {
                        QButton("B", horizontalPadding = 12.dp)
                        InstructionSimpleText("on Coldcard keyboard")
                    }
                }
                IconArrowSubsequent()
                InstructionText(
                    text = "Import PSBT from SD card"
                )
            }
            TransactionDetails(
                signType = signType,
                amount = expectedAmount,
                modifier = Modifier.fillMaxWidth()
            )
        }
    )
}

@Composable
private fun Step7(
    modifier: Modifier = Modifier
) {
    // Text-only step with no extra content; the upload button under it in the caller carries out
    // this step.
    StepItem(
        modifier = modifier,
        stepNo = 7,
        text = "Transfer PSBT file with signed transaction to mobile device and " +
                "upload to Debifi app"
    )
}

/**
 * Copies this stream into outputStream in chunks of up to 4096 bytes until read returns -1, and
 * returns the total byte count. For example, a 10000-byte file is read as 4096, 4096 and 1808
 * bytes, returning 10000, and an empty stream returns 0.
 */
private fun InputStream.readAllBytes(outputStream: OutputStream): Int {
    val buffer = ByteArray(4096)
    var bytesRead: Int
    var totalBytes = 0

    // also stores each read count in bytesRead before the -1 end-of-stream check, so the write
    // below copies only the bytes filled in this pass.
    while (this.read(buffer).also { bytesRead = it } != -1) {
        outputStream.write(buffer, 0, bytesRead)
        totalBytes += bytesRead
    }
    return totalBytes
}

/**
 * Reads the whole file behind the URI into memory. If openInputStream returns null, nothing is
 * written and an empty array comes back, which the caller treats as no file. use closes the stream
 * even when reading throws, but exceptions are not caught here.
 */
private fun readFileContent(context: Context, uri: Uri): ByteArray {
    val byteArrayOS = ByteArrayOutputStream()
    context.contentResolver.openInputStream(uri)?.use {
        inputStream -> inputStream.readAllBytes(byteArrayOS)
    }
    return byteArrayOS.toByteArray()
}

/**
 * Preview with an Mk4 key and a fixed expected amount, so only the step list is drawn; the pop-up
 * appears only after a real file upload.
 */
@Previews
@Composable
private fun UploadSignedViaAirgapUiPreview() {
    DebApplicationTheme {
        UploadPsbtAirgapScreen(
            signType = SignType.OriginationFee,
            keyType = ColdCardMk4,
            expectedAmount = "0.5 BTC",
            onNavigateNext = {},
            onBack = {}
        )
    }
}
