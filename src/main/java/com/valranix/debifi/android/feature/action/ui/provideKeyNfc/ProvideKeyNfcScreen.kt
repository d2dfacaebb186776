/*
 * Shows the steps for sending a public key from an external device over NFC, then the result of
 * that transfer. ProvideKeyNfcScreen chooses its layout from UiState.state. Ready, Transfer and
 * Confirmation share one instruction layout, and the two error states each get a full-screen error
 * view. After that, it draws an NFC pop-up over the instructions during Transfer and a key
 * confirmation during Confirmation. Step3, Step4 and Step5 change their text by KeySource.Type and
 * by lastDerivationIndex, where -1 selects the "no account number" wording. Every user action goes
 * out through a callback parameter, and the screen's only state of its own is the scroll position.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.common.ui.component.Chip
import com.valranix.debifi.android.common.ui.component.Title
import com.valranix.debifi.android.common.ui.component.Top
import com.valranix.debifi.android.common.ui.component.button.PrimaryButton
import com.valranix.debifi.android.common.ui.component.key.KeyDetailsConfirmation
import com.valranix.debifi.android.common.ui.screen.ErrorScreen
import com.valranix.debifi.android.feature.action.ui.instruction.StepItem
import com.valranix.debifi.android.feature.action.ui.key.error.ProvideKeyErrorScreen
import com.valranix.debifi.android.feature.action.ui.nfc.ReadyForNfcPopUp
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.ui.design.Previews
import kotlin.text.first

/**
 * Stateless entry point that renders whatever the view model's UiState holds. All ten callbacks
 * only pass events up to the caller, so changing a state's appearance here never changes the flow
 * itself. Some callbacks are reused in several places. onStartNfcClick starts the transfer and
 * also retries after FailedToRead. onCancelReceivedFileClick cancels both the FailedToRead screen
 * and the key confirmation. The layout is chosen first, and the overlays are composed after it so
 * they draw on top of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvideKeyNfcScreen(
    uiState: ProvideKeyNfcViewModel.UiState,
    onNavigateBackClick: () -> Unit,
    onStartNfcClick: () -> Unit,
    onCancelNfc: () -> Unit,
    onConfirmClick: () -> Unit,
    onCancelReceivedFileClick: () -> Unit,
    onUseIdentifiedClick: () -> Unit,
    onStartOverFlowClick: () -> Unit,
    onCancelFlowClick: () -> Unit,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // If either value is null, the function returns before drawing anything, including the error
    // screens. Both must be set before any state of this screen becomes visible.
    val keyType = uiState.keyType ?: return
    val lastDerivationIndex = uiState.lastDerivationIndex ?: return

    // Ready, Transfer and Confirmation share the same instruction layout, so the Transfer pop-up
    // and the Confirmation dialog appear over the instructions rather than over a blank screen.
    when (uiState.state) {
        is ProvideKeyNfcViewModel.UiState.State.Ready,
        is ProvideKeyNfcViewModel.UiState.State.Transfer,
        is ProvideKeyNfcViewModel.UiState.State.Confirmation,
        -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is left empty here, so the bar only shows the back arrow; the visible
                // heading comes from Title below.
                Top(
                    title = "",
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "back",
                    onClick = onNavigateBackClick,
                )

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Title(
                        title = "Provide public key via NFC",
                        subtitle = "Follow instructions below to transfer public key via NFC",
                    )

                    // Only this inner column scrolls, so the Title above stays in place while the
                    // steps and the start button scroll beneath it.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The step numbers 3, 4 and 5 are hard-coded inside each Step composable,
                        // not counted here, so reordering these calls does not renumber them.
                        Step3(
                            keyType = keyType,
                            lastDerivationIndex = lastDerivationIndex,
                        )

                        Step4(
                            keyType = keyType,
                            lastDerivationIndex = lastDerivationIndex,
                        )

                        Step5(
                            keyType = keyType,
                            onPossibleIssuesClick = onPossibleIssuesClick,
                        )

                        // The same callback is the primary action of the FailedToRead screen, so
                        // starting and retrying the transfer go through one path.
                        PrimaryButton(
                            text = "Start NFC transfer",
                            onClick = onStartNfcClick,
                        )
                    }
                }
            }
        }

        // Matched by equality without "is", so this branch relies on FailedToRead being a single
        // object and not a class with fields.
        ProvideKeyNfcViewModel.UiState.State.Error.FailedToRead -> {
            ErrorScreen(
                title = "Invalid format",
                subtitle = "We couldn't transfer your public key due to invalid public key format. Please try again",
                primaryAction = onStartNfcClick,
                secondaryAction = onCancelReceivedFileClick,
            )
        }

        is ProvideKeyNfcViewModel.UiState.State.Error.KeyError -> {
            // The cast reads the error payload from the matched KeyError state and hands it to
            // ProvideKeyErrorScreen, which supplies the three recovery choices.
            ProvideKeyErrorScreen(
                error = (uiState.state as ProvideKeyNfcViewModel.UiState.State.Error.KeyError).error,
                onUseIdentifiedClick = onUseIdentifiedClick,
                onStartOverClick = onStartOverFlowClick,
                onCancelClick = onCancelFlowClick,
            )
        }
    }

    // Composed after the layout, so it draws over the instructions. Dismissing it calls
    // onCancelNfc and leaves the layout under it unchanged.
    if (uiState.state is ProvideKeyNfcViewModel.UiState.State.Transfer) {
        ReadyForNfcPopUp(
            keyType = keyType,
            onDismissRequest = onCancelNfc,
        )
    }

    // Shows the key from the Confirmation state for the user to accept or reject. Rejecting uses
    // the same cancel callback as the FailedToRead screen.
    if (uiState.state is ProvideKeyNfcViewModel.UiState.State.Confirmation) {
        KeyDetailsConfirmation(
            key = (uiState.state as ProvideKeyNfcViewModel.UiState.State.Confirmation).key,
            onConfirmClick = onConfirmClick,
            onCancelClick = onCancelReceivedFileClick,
        )
    }
}

/**
 * Builds the device menu path for step 3. The first row is the same for every key type. The option
 * row depends on the type: ColdCardMk4 shows chip 4, ColdCardQ shows chip 2, and any other type
 * leaves that row empty. A third line about the number of accounts appears only for ColdCardQ.
 */
@Composable
private fun Step3(
    keyType: KeySource.Type,
    lastDerivationIndex: Int,
    modifier: Modifier = Modifier,
) {
    StepItem(
        stepNo = 3,
        modifier = modifier,
        text = "Following next steps on your ColdCard:",
    ) {
        // FlowRow lets the words and chips wrap onto new lines on narrow screens instead of
        // clipping.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        ) {
            Text(
                text = "Advanced / Tools ",
                style = MaterialTheme.typography.bodyLarge,
            )

            // Every chip in this file uses the same 10 sp semi-bold style with a 16 sp line
            // height. Changing one chip's look means changing each copy.
            Chip(
                text = "X",
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                ),
            )

            Text(
                text = " Export Wallet ",
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        ) {
            // Other key types fall to the empty else, so the FlowRow is still composed but draws
            // nothing.
            when (keyType) {
                KeySource.Type.ColdCardMk4 -> {
                    Text(
                        text = "Option ",
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Chip(
                        text = "4",
                        textStyle = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                        ),
                    )

                    Text(
                        text = " Wasabi Wallet",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                KeySource.Type.ColdCardQ -> {
                    Text(
                        text = "Option ",
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Chip(
                        text = "2",
                        textStyle = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                        ),
                    )

                    Text(
                        text = " Wasabi Wallet",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                else -> {
                    // no-op
                }
            }
        }

        // Only ColdCardQ gets this line. With lastDerivationIndex -1 it reads "select number of
        // accounts", and with any other index, such as 0 or 3, it reads "Choose number of
        // accounts". ColdCardMk4 draws nothing here.
        if (keyType == KeySource.Type.ColdCardQ && lastDerivationIndex == -1) {
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = "select number of accounts",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else if (keyType == KeySource.Type.ColdCardQ) {
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = "Choose number of accounts",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Builds step 4: account-number guidance chosen from key type and lastDerivationIndex, followed by
 * the export file name, which appears for every type. ColdCardMk4 always gets guidance. With -1 it
 * says not to enter an account and to press the check chip. Otherwise it shows the account range.
 * ColdCardQ gets the range only when the index is not -1.
 */
@Composable
private fun Step4(
    keyType: KeySource.Type,
    lastDerivationIndex: Int,
    modifier: Modifier = Modifier,
) {
    StepItem(
        stepNo = 4,
        modifier = modifier,
    ) {
        // -1 marks the case where no account number should be entered. Any other value is shown as
        // an actual account number.
        if (keyType == KeySource.Type.ColdCardMk4 && lastDerivationIndex == -1) {
            Text(
                text = "Do not enter any account number:",
                style = MaterialTheme.typography.bodyLarge,
            )

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = "Press ",
                    style = MaterialTheme.typography.bodyLarge,
                )

                Chip(
                    text = "✓",
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                    ),
                )

                Text(
                    text = "on Main Wasabi Wallet screen",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else if (keyType == KeySource.Type.ColdCardMk4) {
            // With lastDerivationIndex 2, the row reads "Account (0-2): ", then a chip "2", then "
            // ✓". The same value is both the top of the range and the number to enter.
            Text(
                text = "Enter Account number in this screen",
                style = MaterialTheme.typography.bodyLarge,
            )

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = "Account (0-${lastDerivationIndex}): ",
                    style = MaterialTheme.typography.bodyLarge,
                )

                Chip(
                    text = lastDerivationIndex.toString(),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                    ),
                )

                Text(
                    text = " ✓",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            // This when has a single branch and no else. ColdCardQ with -1, and every type other
            // than the two ColdCard types, show no account guidance in this step.
            when {
                keyType == KeySource.Type.ColdCardQ && lastDerivationIndex != -1 -> {
                    Text(
                        text = "Enter Account number in this screen",
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                    ) {
                        Text(
                            text = "Account (0-${lastDerivationIndex}): ",
                            style = MaterialTheme.typography.bodyLarge,
                        )

                        Chip(
                            text = lastDerivationIndex.toString(),
                            textStyle = MaterialTheme.typography.bodyLarge.copy(
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 16.sp,
                            ),
                        )

                        Text(
                            text = " ✓",
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }

        // Outside every branch, so the file name lines appear for all key types and index values.
        Text(
            text = "ColdCard will generate file:",
            style = MaterialTheme.typography.bodyLarge,
        )

        FlowRow(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        ) {
            Text(
                text = "'coldcard-export.json'",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Builds step 5 as transfer instructions for each type, followed by a link to possible NFC issues.
 * ColdCardMk4 is told to choose "Yes", and ColdCardQ to press the check chip. Any other type shows
 * only the issues link.
 */
@Composable
private fun Step5(
    keyType: KeySource.Type,
    onPossibleIssuesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StepItem(
        stepNo = 5,
        modifier = modifier,
    ) {
        when (keyType) {
            KeySource.Type.ColdCardMk4 -> {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                ) {
                    Text(
                        text = "Hold coldcard near smartphone and choose",
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Chip(
                        text = "Yes",
                        textStyle = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                        ),
                    )
                }

                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                ) {
                    Text(
                        text = "Wait until coldcard says 'Success'",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            KeySource.Type.ColdCardQ -> {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                ) {
                    Text(
                        text = "Hold coldcard near smartphone and press",
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Chip(
                        text = "✓",
                        textStyle = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                        ),
                    )
                }

                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                ) {
                    Text(
                        text = "Wait until coldcard says 'Success'.",
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            else -> {
                // no-op
            }
        }

        // The row puts a "!" circle next to the issues text, and both share the same colour value.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircledText(
                text = "!",
                color = Color(0xffffa800),
            )

            // The clickable modifier is on the text only, so tapping the "!" circle does not call
            // onPossibleIssuesClick.
            Text(
                text = "Possible issues with NFC transfer",
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 24.sp,
                ),
                color = Color(0xffffa800),
                modifier = Modifier.clickable { onPossibleIssuesClick() },
            )
        }
    }
}

/**
 * Draws only the first character of text inside a 24 dp ring. For example, "Hello" shows "H". The
 * text and border share color, so one argument changes both. An empty string makes first() throw
 * NoSuchElementException, so callers must pass at least one character.
 */
@Composable
fun CircledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xffccf8bb),
    backgroundColor: Color = Color.Transparent,
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
) {
    // Modifier order matters here. The size is fixed before clipping, the clip keeps the
    // background inside the circle, and the border is drawn last so it sits on top of the fill.
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(shape = CircleShape)
            .background(color = backgroundColor)
            .border(width = 1.dp, color = color, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text.first().toString(),
            color = color,
            style = style,
        )
    }
}

/**
 * Renders the screen in the preview tool for each pair supplied by UiPreviewParameterProvider,
 * with every callback a no-op. The uiState must have keyType and lastDerivationIndex set, or the
 * preview shows nothing.
 */
@Previews
@Composable
private fun UiPreview(
    @PreviewParameter(UiPreviewParameterProvider::class) args: Pair<KeySource.Type, ProvideKeyNfcViewModel.UiState>,
) {
    DebApplicationTheme {
        Surface {
            // Inside with(args), second refers to the pair's UiState, which is the value passed as
            // uiState.
            with(args) {
                ProvideKeyNfcScreen(
                    uiState = second,
                    onNavigateBackClick = {},
                    onStartNfcClick = {},
                    onCancelNfc = {},
                    onConfirmClick = {},
                    onCancelReceivedFileClick = {},
                    onUseIdentifiedClick = {},
                    onStartOverFlowClick = {},
                    onCancelFlowClick = {},
                    onPossibleIssuesClick = {},
                )
            }
        }
    }
}
