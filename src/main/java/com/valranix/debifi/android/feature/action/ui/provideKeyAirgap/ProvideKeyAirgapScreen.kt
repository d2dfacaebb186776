/*
 * Renders the guided flow for exporting a ColdCard public key as a JSON file and uploading it, and
 * chooses between the instruction list, error screens and key confirmation from the view model's
 * UiState. The main composable reads keyType and lastDerivationIndex from the state, builds a step
 * sequence for each key type, and forwards every click to a callback supplied by the caller, so it
 * holds no flow state of its own. When the state becomes UploadFile, an effect launches the system
 * document picker, and a picked Uri goes back through onFileChosen. A lastDerivationIndex of -1
 * selects the "leave blank" wording; any other value is shown to the user as index + 1.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.common.ui.component.key.KeyDetailsConfirmation
import com.valranix.debifi.android.common.ui.screen.ErrorScreen
import com.valranix.debifi.android.feature.action.ui.instruction.AccountNumber
import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.QButton
import com.valranix.debifi.android.feature.action.ui.instruction.StepItem
import com.valranix.debifi.android.feature.action.ui.key.error.ProvideKeyErrorScreen
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel.UiState
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel.UiState.State
import com.valranix.debifi.android.feature.key.model.KeySource.Type
import com.valranix.debifi.android.ui.design.Previews

/**
 * Stateless entry point: every decision comes from uiState, and every action is reported through
 * one of the nine callbacks.
 */
@Composable
fun ProvideKeyAirgapScreen(
    uiState: UiState,
    onNavigateBackClick: () -> Unit,
    onUploadClick: () -> Unit,
    onFileChosen: (Uri) -> Unit,
    onConfirmClick: () -> Unit,
    onCancelUploadedFileClick: () -> Unit,
    onUseIdentifiedClick: () -> Unit,
    onStartOverFlowClick: () -> Unit,
    onCancelFlowClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val lastDerivationIndex = uiState.lastDerivationIndex
    val keyType = uiState.keyType

    // If either value is missing, the function returns before composing anything. That includes
    // the error screens, the confirmation and the picker launcher, so an error state with a null
    // keyType shows a blank screen.
    if (keyType == null || lastDerivationIndex == null) return

    val context = LocalContext.current
    // Remembered per onFileChosen, so the same lambda instance is kept until the callback changes.
    // A null Uri, which the picker delivers when the user backs out, is dropped and no callback
    // runs.
    val onResult = remember(onFileChosen) {
        { uri: Uri? ->
            if (uri != null) onFileChosen(uri)
        }
    }
    // Registered on every composition that passes the guard above, so the UploadFile effect below
    // always has a launcher to call. OpenDocument takes an array of MIME types.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = onResult
    )

    // Four states share the same instruction layout. Only the two Error subtypes replace it with a
    // full error screen.
    when (uiState.state) {
        is State.Ready, is State.UploadFile, is State.Validation, is State.Confirmation -> {
            Column(modifier = modifier) {
                // The bar has an empty title because the heading is drawn by Title below.
                Top(
                    title = "",
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "back",
                    onClick = onNavigateBackClick
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Title(
                        title = "Provide public key via Airgap",
                        subtitle = "Follow instructions below to transfer public key via Airgap"
                    )
                    // Only the steps and the upload button scroll; the top bar and the Title above
                    // stay fixed.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Step1()
                        Step2()
                        Step3(keyType)
                        // The step count depends on the device. Mnemonic and Mk4 have five steps
                        // and the Q has five or six, so the number passed to LastStep must follow
                        // whatever comes before it.
                        when (keyType) {
                            // Mnemonic shares the Mk4 instructions. Mk4Step4 handles the -1 case
                            // itself, so this branch always ends at step 5.
                            Type.Mnemonic,
                            Type.ColdCardMk4 -> {
                                Mk4Step4(lastDerivationIndex)
                                LastStep(number = 5)
                            }

                            Type.ColdCardQ -> {
                                // -1 means no account number should be entered. Example: an index
                                // of 0 shows account "1" in UsedQStep4 and ends at step 5, while
                                // -1 runs NewQStep4, NewQStep5 and a last step numbered 6.
                                if (lastDerivationIndex != -1) {
                                    UsedQStep4(lastDerivationIndex)
                                    LastStep(number = 5)
                                } else {
                                    NewQStep4()
                                    // On a new Q, the file is announced in its own step 5 after
                                    // step 4. The Mk4 and the used Q announce it inside step 4.
                                    NewQStep5()
                                    LastStep(number = 6)
                                }
                            }
                        }
                        // Clicking only reports the intent. The picker opens once the caller moves
                        // the state to UploadFile.
                        PrimaryButton(
                            text = "Upload JSON file",
                            onClick = onUploadClick
                        )
                    }
                }
            }
        }

        is State.Error.KeyError -> {
            // The three choices for a key error (use identified key, start over, cancel) are
            // passed straight through.
            ProvideKeyErrorScreen(
                error = uiState.state.error,
                onUseIdentifiedClick = onUseIdentifiedClick,
                onStartOverClick = onStartOverFlowClick,
                onCancelClick = onCancelFlowClick
            )
        }

        is State.Error.FailedToRead,
        -> {
            // "Try again" calls onUploadClick, and the secondary action calls
            // onCancelUploadedFileClick, the same callback used to cancel a confirmation.
            ErrorScreen(
                title = "Invalid format",
                subtitle = "We couldn't transfer your public key due to invalid public key " +
                    "format. Please try again",
                primaryAction = onUploadClick,
                secondaryAction = onCancelUploadedFileClick,
            )
        }
    }

    // The effect is keyed on uiState, so the picker launches once per distinct UploadFile state
    // rather than on every recomposition. A new state equal to the old one does not relaunch it.
    if (uiState.state is State.UploadFile) {
        LaunchedEffect(key1 = uiState) {
            launcher.launch(arrayOf("application/json"))
            // launch returns without waiting for the user, so this flag is set while the picker is
            // still open.
            MainActivity.fileChooserOpened = true
        }
    }

    // This is composed after the when block, so in the Confirmation state it appears in addition
    // to the instruction column rather than replacing it.
    if (uiState.state is State.Confirmation) {
        KeyDetailsConfirmation(
            key = uiState.state.key,
            onConfirmClick = onConfirmClick,
            onCancelClick = onCancelUploadedFileClick
        )
    }
}

/**
 * Fixed first step with no dependence on key type.
 */
@Composable
private fun Step1(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 1,
        modifier = modifier,
        text = "Turn on your ColdCard and enter a PIN and/or a PASSPHRASE " +
            "directly on ColdCard"
    )
}

/**
 * Fixed second step.
 */
@Composable
private fun Step2(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 2,
        modifier = modifier,
        text = "Insert SD card to ColdCard"
    )
}

/**
 * Shows the device menu path as rows of labels joined by arrows. For Mnemonic and Mk4 the path
 * ends after "Save JSON file.." with a check mark; for ColdCardQ it goes on to a third row.
 */
@Composable
private fun Step3(
    keyType: Type,
    modifier: Modifier = Modifier,
) {
    StepItem(
        stepNo = 3,
        modifier = modifier,
        text = "Following next steps on your ColdCard:"
    ) {
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ArrowInstructionText("Advanced/Tools")
            IconArrowSubsequent()
            ArrowInstructionText("Export Wallet")
            IconArrowSubsequent()
        }

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ArrowInstructionText("Generic JSON")
            IconArrowSubsequent()
            ArrowInstructionText("Save JSON file..")
            IconArrowSubsequent()

            // ColdCardQ gets no check mark here because its path has not finished yet.
            when (keyType) {
                Type.Mnemonic -> {
                    IconAchieved()
                }

                Type.ColdCardMk4 -> {
                    IconAchieved()
                }

                Type.ColdCardQ -> {}
            }
        }

        // The Q needs an extra step to pick where the file is saved.
        if (keyType == Type.ColdCardQ) {
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                ArrowInstructionText("Save to SD Card")
                IconArrowSubsequent()
                IconAchieved()
            }
        }
    }
}

/**
 * Both the heading and the account row depend on whether lastDerivationIndex is -1. For example,
 * -1 gives "Do not enter any account number:" and "Leave blank", while 2 gives "Enter Account
 * number in this screen" with account 3. The generated file name is shown in either case.
 */
@Composable
private fun Mk4Step4(
    lastDerivationIndex: Int,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = 4,
        modifier = modifier,
        text = if (lastDerivationIndex == -1) {
            "Do not enter any account number:"
        } else {
            "Enter Account number in this screen"
        }
    ) {
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            IconArrowSubsequent()
            InstructionText(
                text = "Account number:"
            )

            if (lastDerivationIndex == -1) {
                IconArrowSubsequent()
                InstructionText(
                    text = "Leave blank",
                    color = MaterialTheme.colorScheme.onSurface,
                    backgroundColor = Color.Transparent
                )
            } else {
                // The account shown is one more than the index, so index 0 is shown as account 1.
                AccountNumber(digit = lastDerivationIndex + 1)
            }

            IconArrowSubsequent()
            IconAchieved()
        }

        Text(
            text = "ColdCard will generate file:",
            style = MaterialTheme.typography.bodyLarge
        )

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically)
        ) {
            InstructionText(text = "coldcard-export.json")
        }
    }
}

/**
 * Used only when the Q has no previous account. The step has no heading text, tells the user to
 * leave the account blank and press enter, and leaves the file name to NewQStep5.
 */
@Composable
private fun NewQStep4(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 4,
        modifier = modifier,
    ) {
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            InstructionText(text = "Account number:")
            InstructionText(text = "Leave blank")
            IconArrowSubsequent()
            QButton(text = "enter", horizontalPadding = 12.dp)
        }
    }
}

/**
 * Used when the Q has a previous account. It shows index + 1 as the number to type, followed by
 * enter and the name of the generated file.
 */
@Composable
private fun UsedQStep4(
    lastDerivationIndex: Int,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = 4,
        modifier = modifier
    ) {
        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            InstructionText(text = "Enter Account number in this screen")
        }

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            InstructionText(
                text = "Account number:"
            )
            // Same one-based numbering as AccountNumber in Mk4Step4: index 4 shows "5".
            QButton(text = "${lastDerivationIndex + 1}")
            IconArrowSubsequent()
            QButton(text = "enter", horizontalPadding = 12.dp)
        }

        Text(
            text = "ColdCard will generate file:",
            style = MaterialTheme.typography.bodyLarge
        )

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically)
        ) {
            InstructionText(text = "coldcard-export.json")
        }
    }
}

/**
 * Always numbered 5, so it only fits after NewQStep4.
 */
@Composable
private fun NewQStep5(modifier: Modifier = Modifier) {
    StepItem(
        stepNo = 5,
        modifier = modifier,
    ) {
        Text(
            text = "ColdCard will generate file:",
            style = MaterialTheme.typography.bodyLarge
        )

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, CenterVertically)
        ) {
            InstructionText(text = "coldcard-export.json")
        }
    }
}

/**
 * The caller passes the step number so that this step follows whichever steps came before it (5 or
 * 6).
 */
@Composable
private fun LastStep(
    number: Int,
    modifier: Modifier = Modifier
) {
    StepItem(
        stepNo = number,
        modifier = modifier,
        text = "Transfer JSON file from SD card to mobile device and " +
            "upload to Debifi app"
    )
}

/**
 * Renders each state supplied by UiPreviewParameterProvider with no-op callbacks. A state with a
 * null keyType or lastDerivationIndex previews as empty because of the guard in
 * ProvideKeyAirgapScreen.
 */
@Previews
@Composable
private fun UiPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) uiState: UiState
) {
    DebApplicationTheme {
        Surface {
            ProvideKeyAirgapScreen(
                uiState = uiState,
                onNavigateBackClick = {},
                onUploadClick = {},
                onFileChosen = {},
                onConfirmClick = {},
                onCancelUploadedFileClick = {},
                onUseIdentifiedClick = {},
                onStartOverFlowClick = {},
                onCancelFlowClick = {},
            )
        }
    }
}
