/*
 * Registers a navigation destination that reuses the shared sign-in verification screen for the
 * change-2FA flow. The composable collects the change-2FA view model's state, translates it field
 * by field into the sign-in screen's state type, and routes OTP, TOTP, submit and retry events
 * back to the view model. When the state reaches Success, a launched effect passes the new TOTP
 * seed and backup codes to the caller's onVerified callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationScreen
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel

/**
 * Argument-free route key; composable<Change2faVerificationRoute> uses its type to match this
 * destination.
 */
@Serializable
data object Change2faVerificationRoute

fun NavGraphBuilder.change2faVerification(
    onVerified: (totpSeed: String, backupCodes: List<String>) -> Unit,
    onNavigateBack: () -> Unit,
) = composable<Change2faVerificationRoute> {
    // Hilt provides the view model scoped to this back stack entry, so it lives as long as the
    // destination does.
    val viewModel: Change2faVerificationViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Safe cast yields null for every state except Success, so the effect below exists only while
    // verification has succeeded.
    val success = uiState.state as? Change2faVerificationViewModel.UiState.State.Success
    if (success != null) {
        // Lets the running effect call the newest onVerified lambda after a recomposition without
        // restarting the effect.
        val latestOnVerified by rememberUpdatedState(onVerified)
        // Keyed on the whole uiState, so a new uiState value that is still Success relaunches the
        // effect and calls onVerified again.
        LaunchedEffect(uiState) { verificationEffect(success, latestOnVerified) }
    }

    // Maps the change-2FA state onto the state the shared sign-in verification screen expects.
    val signInUiState by remember {
        // Reading the delegated uiState inside derivedStateOf is tracked, so the mapping
        // recomputes only when uiState changes, even though remember has no keys.
        derivedStateOf {
            SignInVerificationViewModel.UiState(
                email = uiState.email,
                otp = uiState.otp,
                totp = uiState.totp,
                secondsToRetry = uiState.secondsToRetry,
                state = when (val s = uiState.state) {
                    is Change2faVerificationViewModel.UiState.State.Input ->
                        SignInVerificationViewModel.UiState.State.Input

                    is Change2faVerificationViewModel.UiState.State.InProgress ->
                        SignInVerificationViewModel.UiState.State.InProgress

                    is Change2faVerificationViewModel.UiState.State.Success ->
                        SignInVerificationViewModel.UiState.State.Success

                    is Change2faVerificationViewModel.UiState.State.Error -> {
                        // Null field errors stay null through ?.let, so an Error carrying only a
                        // message maps to an Error with both otpError and totpError null.
                        SignInVerificationViewModel.UiState.State.Error(
                            otpError = s.otpError?.let {
                                // Used as an expression, this when must stay exhaustive, so any
                                // new OtpError case must also be mapped here.
                                when (it) {
                                    Change2faVerificationViewModel.UiState.State.Error.OtpError.Required ->
                                        SignInVerificationViewModel.UiState.State.Error.OtpError.Required

                                    Change2faVerificationViewModel.UiState.State.Error.OtpError.Invalid ->
                                        SignInVerificationViewModel.UiState.State.Error.OtpError.Invalid
                                }
                            },
                            totpError = s.totpError?.let {
                                // Mirrors the OTP mapping; the TOTP error cases are translated one
                                // to one.
                                when (it) {
                                    Change2faVerificationViewModel.UiState.State.Error.TotpError.Required ->
                                        SignInVerificationViewModel.UiState.State.Error.TotpError.Required

                                    Change2faVerificationViewModel.UiState.State.Error.TotpError.Invalid ->
                                        SignInVerificationViewModel.UiState.State.Error.TotpError.Invalid
                                }
                            },
                            message = s.message,
                        )
                    }
                },
            )
        }
    }

    // isSignIn = false, together with the change-2FA title and description, switches the shared
    // screen from sign-in to change-2FA use.
    SignInVerificationScreen(
        uiState = signInUiState,
        onOtpChange = viewModel::onOtpChange,
        onTotpChange = viewModel::onTotpChange,
        onSubmit = viewModel::onSubmit,
        onRetry = viewModel::retry,
        onNavigateBack = onNavigateBack,
        isSignIn = false,
        title = stringResource(R.string.change_2fa_verify_title),
        description = stringResource(R.string.change_2fa_verify_description),
    )
}

/**
 * Declared suspend to run in the LaunchedEffect coroutine, but it makes no suspending calls and
 * invokes the callback directly.
 */
private suspend fun verificationEffect(
    success: Change2faVerificationViewModel.UiState.State.Success,
    currentOnVerified: (String, List<String>) -> Unit,
) {
    // The new secret and backup codes go on to the QR step.
    currentOnVerified(success.totpSeed, success.backupCodes)
}
