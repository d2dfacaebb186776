/*
 * Renders the two-code verification form entirely from SignInVerificationViewModel.UiState and
 * reports edits, submit and resend through callbacks. Errors are read by casting state to
 * State.Error, whose otpError, totpError and message map to field errors and a general error line.
 * The only local state is the cancel-confirmation flag. One onBack lambda serves both the system
 * back gesture and the screen's back arrow.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import com.valranix.debifi.android.feature.onboarding.ui.common.ConfirmCancelVerificationDialog
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel.UiState.State
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.SubmitButton
import com.valranix.debifi.android.ui.design.TextBody
import com.valranix.debifi.android.ui.design.TextClickableLink
import com.valranix.debifi.android.ui.design.TextError
import com.valranix.debifi.android.ui.design.TextPrimary

/**
 * Emailed code plus a 2FA or backup code. Sign-in asks before leaving the verification; the
 * change-2FA flow reuses the screen with its own texts and leaves at once.
 */
@Composable
fun SignInVerificationScreen(
    uiState: SignInVerificationViewModel.UiState,
    onOtpChange: (String) -> Unit,
    onTotpChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onRetry: () -> Unit,
    onNavigateBack: () -> Unit,
    isSignIn: Boolean = true,
    title: String? = null,
    description: String? = null,
) {
    var confirmCancelDialog by remember { mutableStateOf(false) }
    // Because BackHandler and ScrollableScreen get the same lambda, the two back paths always
    // behave alike.
    val onBack = { if (isSignIn) confirmCancelDialog = true else onNavigateBack() }
    BackHandler(onBack = onBack)

    // Null for every state that is not an error, which makes every error text below null.
    val error = uiState.state as? State.Error
    ScrollableScreen(onBack = onBack) {
        ScreenTitle(text = title ?: "Verify login")
        DebSpacerSmall()
        TextBody(text = description ?: "Enter the code we sent to ${uiState.email} and the code from your authenticator app")
        DebSpacerLarge()
        InputField(
            value = uiState.otp,
            onValueChange = onOtpChange,
            label = "Email code",
            onDone = onSubmit,
            enabled = uiState.isInputEnabled,
            errorText = when (error?.otpError) {
                State.Error.OtpError.Required -> "This field is required"
                State.Error.OtpError.Invalid -> "Invalid email code"
                null -> null
            },
            keyboardType = KeyboardType.Number,
        )
        DebSpacerSmall()
        InputField(
            value = uiState.totp,
            onValueChange = onTotpChange,
            label = "2FA code or backup code",
            onDone = onSubmit,
            enabled = uiState.isInputEnabled,
            errorText = when (error?.totpError) {
                State.Error.TotpError.Required -> "This field is required"
                State.Error.TotpError.Invalid -> "Invalid 2FA code"
                null -> null
            },
        )
        // The spacer sits inside let, so no gap is added when there is no message.
        error?.message?.let {
            DebSpacerSmall()
            TextError(text = it)
        }
        DebSpacerLarge()
        SubmitButton(label = "Confirm", onClick = onSubmit, enabled = uiState.isSubmitButtonEnabled)
        DebSpacerSmall()
        // While resending is not allowed, the link becomes plain text with a countdown:
        // secondsToRetry 42 shows "Resend email code in 42s".
        if (uiState.isRetryAllowed) {
            TextClickableLink(text = "Resend email code", onClick = onRetry)
        } else {
            TextPrimary(text = "Resend email code in ${uiState.secondsToRetry}s")
        }
    }

    // Confirm hides the dialog before leaving, while close only hides it and keeps the user on the
    // screen.
    if (confirmCancelDialog) {
        ConfirmCancelVerificationDialog(
            onConfirm = {
                confirmCancelDialog = false
                onNavigateBack()
            },
            onClose = { confirmCancelDialog = false },
        )
    }
}
