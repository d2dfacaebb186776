/*
 * A Compose screen for turning on two-factor authentication. It shows a title, numbered setup
 * steps, the seed section, optional backup codes, a code field and a submit button. Data comes in
 * through Setup2faQrViewModel.UiState, and user actions go out through the onCodeChange, onSubmit
 * and onBack callbacks. Both back paths, system and toolbar, only open a confirm dialog, and
 * leaving happens through its destructive choice. Copy actions go through copyCodeToClipboard, and
 * the typed code is filtered to digits and capped at TOTP_CODE_LENGTH before it can be submitted.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleSmall
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextBodyTitle
import com.valranix.debifi.android.ui.design.contractBackground
import com.valranix.debifi.android.ui.design.cryptoGreen
import com.valranix.debifi.android.ui.design.grey300
import com.valranix.debifi.android.ui.design.orangeYellow
import com.valranix.debifi.android.ui.design.white
import com.valranix.debifi.android.ui.design.dialog.ConfirmBottomDialog

// Number of digits in a TOTP code.
private const val TOTP_CODE_LENGTH = 6

/**
 * Renders the screen from uiState and keeps two pieces of local state: the confirm-dialog flag and
 * the typed code. The resource parameters let callers swap the texts, and a null subtitleResId
 * drops the subtitle line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Setup2faQr(
    uiState: Setup2faQrViewModel.UiState,
    onCodeChange: () -> Unit,
    onSubmit: (String) -> Unit,
    onBack: () -> Unit,
    @StringRes titleResId: Int = R.string.setup_2fa_title,
    @StringRes subtitleResId: Int? = R.string.setup_2fa_subtitle,
    @StringRes howToTitleResId: Int = R.string.setup_2fa_how_to_title,
    @ArrayRes stepsArrayResId: Int = R.array.setup_2fa_steps,
) {
    // Saveable, so an open confirm dialog stays open after activity recreation such as rotation.
    val showConfirmDialog = rememberSaveable { mutableStateOf(false) }
    // One lambda is shared by the system back handler and the toolbar icon, so both ask for
    // confirmation in the same way.
    val onBackPressed: () -> Unit = { showConfirmDialog.value = true }
    // Intercepts system back while this composable is in composition. Without it, system back
    // would leave the screen without the confirmation dialog.
    BackHandler(onBack = onBackPressed)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.setup_2fa_toolbar_title),
                        style = MaterialTheme.typography.titleMedium,
                    )
                },
                navigationIcon = {
                    Setup2faQrNavigationIcon(
                        onBackPressed = onBackPressed,
                    )
                },
                windowInsets = WindowInsets(left = 0.dp),
            )
        },
    ) { innerPaddings ->
        val context = LocalContext.current
        // Can be null, which is why the hide calls below use the safe-call operator.
        val keyboardController = LocalSoftwareKeyboardController.current
        // The typed code lives here, not in the view model. The view model sees it only when a
        // full code is submitted.
        val code = rememberSaveable { mutableStateOf("") }

        // Padding is applied after verticalScroll, so it belongs to the scrolled content and moves
        // with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings)
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.size(8.dp))

            Title(
                titleResId = titleResId,
                subtitleResId = subtitleResId,
            )

            StepsNumberedList(
                titleResId = howToTitleResId,
                stepsArrayResId = stepsArrayResId,
            )

            // Copy does something only when the seed is in the Secret state. In other states, such
            // as Loading in the preview, the tap is a no-op.
            QrCodeWithSeedText(
                seedState = uiState.seedState,
                onCopy = {
                    val secret = (uiState.seedState as? Setup2faQrViewModel.SeedState.Secret)
                        ?.secret
                    secret?.let { copyCodeToClipboard(context, it) }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            // With an empty backup list, the whole block and its top spacing are left out.
            if (uiState.backupCodes.isNotEmpty()) {
                Spacer(modifier = Modifier.height(26.dp))
                val backupModifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                // Copy takes every backup code, one per line, even when the block is collapsed to
                // a few.
                RecoveryCodesBlock(
                    codes = uiState.backupCodes,
                    onCopy = {
                        val text = uiState.backupCodes.joinToString("\n")
                        copyCodeToClipboard(context, text)
                    },
                    modifier = backupModifier,
                )
            }

            // errorText is set only while verifyState is Error, so any other state clears the
            // message.
            InputField(
                value = code.value,
                onValueChange = {
                    code.value = buildString {
                        // Non-digits are dropped and then the result is cut to six. For example,
                        // pasting "123 45a678" keeps "12345678" and stores "123456". onCodeChange
                        // fires on every edit, even when the filtered value did not change.
                        it.forEach { char ->
                            if (char.isDigit()) append(char)
                        }
                    }.take(TOTP_CODE_LENGTH)
                    onCodeChange()
                },
                label = stringResource(R.string.setup_2fa_code_label),
                onDone = {
                    if (code.value.length == TOTP_CODE_LENGTH) {
                        // Hides the keyboard before submitting so it does not cover the result. A
                        // code shorter than six digits makes Done do nothing.
                        keyboardController?.hide()
                        onSubmit(code.value)
                    }
                },
                keyboardType = KeyboardType.Number,
                errorText = (uiState.verifyState as? Setup2faQrViewModel.VerifyState.Error)?.message,
            )

            // Repeats the keyboard Done logic. A tap with fewer than six digits is ignored with no
            // feedback.
            MainButton(
                label = stringResource(R.string.secure_account_button_set_2fa),
                onClick = {
                    val currentCode = code.value
                    if (currentCode.length == TOTP_CODE_LENGTH) {
                        keyboardController?.hide()
                        onSubmit(currentCode)
                    }
                },
            )
        }
    }

    // Drawn after the Scaffold so it sits above the screen. Continue and dismiss only close the
    // dialog, while the destructive choice closes it and then calls onBack.
    if (showConfirmDialog.value) {
        ConfirmBottomDialog(
            title = stringResource(R.string.cancel_2fa_dialog_title),
            text = stringResource(R.string.cancel_2fa_dialog_message),
            positiveText = stringResource(R.string.cancel_2fa_dialog_continue),
            destructiveText = stringResource(R.string.cancel_2fa_dialog_cancel),
            onPositiveClick = {
                showConfirmDialog.value = false
            },
            onDestructiveClick = {
                showConfirmDialog.value = false
                onBack()
            },
            onDismissRequest = {
                showConfirmDialog.value = false
            },
        )
    }
}

/**
 * Stacks the title and an optional subtitle four dp apart. A null subtitleResId renders the title
 * alone.
 */
@Composable
private fun Title(
    @StringRes titleResId: Int,
    @StringRes subtitleResId: Int?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        ScreenTitleSmall(
            text = stringResource(titleResId),
        )
        subtitleResId?.let {
            TextBody(stringResource(it))
        }
    }
}

/**
 * Shows at most three codes until expanded, with a link showing how many are hidden. For example,
 * 10 codes give visibleCount 3 and remainingCount 7 while collapsed, then 10 and 0 when expanded.
 * With 3 or fewer codes there are none left over, so no expand link appears.
 */
@Composable
private fun RecoveryCodesBlock(
    codes: List<String>,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saveable, so the expanded or collapsed choice survives recreation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    val visibleCount = if (expanded) codes.size else minOf(3, codes.size)
    val remainingCount = (codes.size - visibleCount).coerceAtLeast(0)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.setup_2fa_backup_title),
                color = white,
                style = MaterialTheme.typography.titleMedium,
            )
            // The whole icon-and-label row is the click target for copying.
            Row(
                modifier = Modifier.clickable(onClick = onCopy),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(R.drawable.copy),
                    contentDescription = stringResource(R.string.setup_2fa_copy),
                    modifier = Modifier.size(20.dp),
                    tint = cryptoGreen,
                )
                Text(
                    text = stringResource(R.string.setup_2fa_copy),
                    color = cryptoGreen,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(contractBackground)
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // take(visibleCount) keeps list order, so the collapsed view always shows the first
            // codes.
            codes.take(visibleCount).forEach { code ->
                Text(
                    text = code,
                    color = grey300,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Shown only while collapsed and something is hidden; tapping it sets expanded so
            // every code is drawn on the next recomposition.
            if (!expanded && remainingCount > 0) {
                Text(
                    text = stringResource(R.string.setup_2fa_show_all, remainingCount),
                    modifier = Modifier.clickable { expanded = true },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Appears only in the expanded state and collapses back to the first three codes.
            if (expanded) {
                Text(
                    text = stringResource(R.string.setup_2fa_show_less),
                    modifier = Modifier.clickable { expanded = false },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }

        // The warning text is always shown under the codes, whether collapsed or expanded.
        Text(
            text = stringResource(R.string.setup_2fa_backup_warning),
            color = orangeYellow,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Draws a title and then each string of the array resource as a row. The row's number sits in its
 * own column, and the step text takes the remaining width through weight(1f), so wrapped lines
 * stay aligned.
 */
@Composable
private fun StepsNumberedList(
    @StringRes titleResId: Int,
    @ArrayRes stepsArrayResId: Int,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 6.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The 24 dp top gap sits inside this list, so callers do not add their own.
        Spacer(modifier = Modifier.size(24.dp))

        // Title
        TextBodyTitle(
            text = stringResource(titleResId),
        )

        Spacer(modifier = Modifier.size(4.dp))

        val steps = stringArrayResource(stepsArrayResId)
        Column(
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The counter is raised before each row is built, so numbering starts at 1 and follows
            // array order.
            var index = 0
            steps.forEach { step ->
                index ++
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    TextBody(
                        text = "${index}.",
                    )
                    TextBody(
                        text = step,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Puts the text on the system clipboard as a plain-text clip with an empty label, then shows a
 * short toast. It is used for both the seed secret and the joined backup codes.
 */
private fun copyCodeToClipboard(context: Context, code: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("", code))
    Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
}

/**
 * Preview with the seed still Loading and no-op callbacks, so the copy action for the seed does
 * nothing here.
 */
@Previews
@Composable
private fun Set2faQrPreview() {
    DebApplicationTheme {
        Setup2faQr(
            uiState = Setup2faQrViewModel.UiState(
                seedState = Setup2faQrViewModel.SeedState.Loading,
            ),
            onCodeChange = {},
            onSubmit = {},
            onBack = {},
        )
    }
}
