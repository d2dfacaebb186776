/*
 * Renders the device-linking screen, where the user types a 2FA code and submits it. The caller
 * owns the code text, submission and navigation, and passes them in through uiState and the
 * callbacks. Nested when expressions turn uiState.state into the message shown under the input
 * field. authState decides what the system back gesture does. The only state held locally is a
 * flag that shows a start-over confirmation dialog.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.link.totp

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmStartOverRestoreDialog
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitleMedium
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody

/**
 * onTotpChange gets each edit of the field, and onSubmit is wired to both the keyboard Done action
 * and the Confirm button. The displayed code therefore changes only when the caller updates
 * uiState.totp.
 */
@Composable
fun LinkDevice(
    uiState: LinkDeviceViewModel.UiState,
    authState: AuthRepository.AuthState,
    onTotpChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onFinish: () -> Unit,
    onStartOverRestore: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Kept with remember rather than rememberSaveable, so the flag resets to false if the activity
    // is recreated, for example on rotation.
    var isConfirmStartOverDialogShown by remember {
        mutableStateOf(false)
    }

    // Once the backup is done, back finishes the flow; otherwise ask before starting over.
    val onBackPressed = remember(authState, onFinish) {
        {
            // authState is read when back is pressed. It is current because the remember above is
            // keyed on authState and onFinish, which rebuilds the lambda whenever either changes.
            when (authState) {
                is AuthRepository.AuthState.BackupDone -> onFinish()
                else -> {
                    // Every state other than BackupDone only opens the dialog. Nothing is reset
                    // until the user confirms.
                    isConfirmStartOverDialogShown = true
                }
            }
        }
    }
    // The back handler stays active while this composable is in composition, so the default back
    // behaviour never runs on this screen.
    BackHandler(onBack = onBackPressed)

    Scaffold(
        modifier = modifier,
        content = { innerPaddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPaddings)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DebSpacerBase(100.dp)
                DebImage(
                    resourceId = R.drawable.arc2
                )
                Spacer(modifier = Modifier.height(24.dp))
                ScreenTitleMedium(text = "Link device")
                Spacer(modifier = Modifier.height(6.dp))
                TextBody(text = "Please link your account to device to start working with Debifi")

                // InvalidCode maps to "Invalid 2FA code" and TooManyAttempts to its own message.
                // FingerprintMismatch and every non-error state map to null, which leaves the
                // field without error text.
                InputField(
                    value = uiState.totp,
                    onValueChange = onTotpChange,
                    label = "2FA code",
                    onDone = onSubmit,
                    enabled = uiState.isInputEnabled,
                    errorText = when (val state = uiState.state) {
                        is LinkDeviceViewModel.UiState.State.Error.ValidationError -> when (state) {
                            is LinkDeviceViewModel.UiState.State.Error.ValidationError.InvalidCode -> {
                                "Invalid 2FA code"
                            }
                        }
                        is LinkDeviceViewModel.UiState.State.Error.ApiError -> when (state) {
                            is LinkDeviceViewModel.UiState.State.Error.ApiError.TooManyAttempts -> {
                                "Too many invalid code attempts"
                            }
                            is LinkDeviceViewModel.UiState.State.Error.ApiError.FingerprintMismatch -> null
                        }
                        else -> null
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The button's enabled flag is read separately from isInputEnabled, so the field
                // and the button can be enabled independently.
                SubmitButton(
                    label = "Confirm",
                    onClick = onSubmit,
                    enabled = uiState.isSubmitButtonEnabled,
                )
            }
        }
    )

    if (isConfirmStartOverDialogShown) {
        // Confirming calls onStartOverRestore before it clears the flag. Closing only clears the
        // flag.
        ConfirmStartOverRestoreDialog(
            onConfirm = {
                onStartOverRestore()
                isConfirmStartOverDialogShown = false
            },
            onClose = {
                isConfirmStartOverDialogShown = false
            }
        )
    }
}

@Previews
@Composable
private fun LinkDevicePreview() {
    DebApplicationTheme {
        // BackupDone is passed, so in the preview a back press would call the empty onFinish
        // rather than open the dialog.
        LinkDevice(
            uiState = LinkDeviceViewModel.UiState(),
            authState = AuthRepository.AuthState.BackupDone,
            onTotpChange = {},
            onSubmit = {},
            onFinish = {},
            onStartOverRestore = {},
        )
    }
}
