/*
 * Runs the sign-in verification screen, where the user enters a one-time code requested for an
 * email plus a TOTP or backup code. A single UiState flow carries field text, the retry countdown
 * and a step state. Input handlers clean up the text, onSubmit checks it locally and then
 * activates the session and saves flags, and retry asks for a new code once the countdown reaches
 * zero. The init block starts a one-second ticker and fires the first code request, while
 * apiRequestJob keeps submit and retry calls from overlapping.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet
import com.valranix.debifi.android.feature.onboarding.useCase.SaveBackupAsMade
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class SignInVerificationViewModel @Inject constructor(
    private val activateSession: ActivateSession,
    private val requestOtpForLogin: RequestOtpForLogin,
    private val save2faSet: Save2faSet,
    private val saveBackupAsMade: SaveBackupAsMade,
    private val saveEmail: SaveEmail,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Declared above _uiState because its initializer reads this value during construction, so the
     * lazy route lookup runs right away.
     */
    private val email by lazy {
        savedStateHandle.toRoute<SignInVerificationRoute>().email
    }

    /**
     * Set while a submit or retry coroutine runs and cleared in that coroutine's finally block;
     * the ticker and the initial request are not tracked here.
     */
    private var apiRequestJob: Job? = null

    private val _uiState = MutableStateFlow(UiState(email = email))

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * secondsToRetry starts at RETRY_COOLDOWN_SECONDS, so retry stays disabled for about the first
     * minute after the initial request.
     */
    init {
        updateTimer()
        requestInitialOtp()
    }

    private fun setNextState(nextState: UiState.State) {
        _uiState.update { it.copy(state = nextState) }
    }

    @Suppress("CyclomaticComplexMethod")
    fun onSubmit() {
        val apiRequestJob = apiRequestJob
        // Error also blocks submitting; editing either field turns Error back into Input, which
        // enables it again.
        if (apiRequestJob != null && apiRequestJob.isActive || _uiState.value.state !is UiState.State.Input) {
            return
        }

        val otp = _uiState.value.otp
        val otpError = when {
            otp.isBlank() -> UiState.State.Error.OtpError.Required
            otp.length != OTP_CODE_LENGTH -> UiState.State.Error.OtpError.Invalid
            else -> null
        }
        val totp = _uiState.value.totp
        // Accepts a 6-character code or a 32-character backup code, so a 10-character entry gives
        // Invalid.
        val totpError = when {
            totp.isBlank() -> UiState.State.Error.TotpError.Required
            totp.length != TOTP_CODE_LENGTH &&
                totp.length != BACKUP_CODE_LENGTH -> UiState.State.Error.TotpError.Invalid
            else -> null
        }

        // Both field errors are reported together, so the user sees every problem in one pass.
        if (otpError != null || totpError != null) {
            _uiState.update {
                it.copy(state = UiState.State.Error(otpError, totpError))
            }
        } else {
            this.apiRequestJob = viewModelScope.launch {
                try {
                    _uiState.update { it.copy(state = UiState.State.InProgress) }
                    // The three save calls run only if activateSession returns without throwing; a
                    // failure at any step ends in Error.
                    activateSession(email, otp, totp)
                    saveEmail(email)
                    save2faSet()
                    saveBackupAsMade()
                    _uiState.update { it.copy(state = UiState.State.Success) }
                } catch (e: Exception) {
                    _uiState.update { it.copy(state = UiState.State.Error.fromException(e)) }
                } finally {
                    // Qualified because the local val declared at the top of onSubmit shadows the
                    // property.
                    this@SignInVerificationViewModel.apiRequestJob = null
                }
            }
        }
    }

    /**
     * For example, "12-34 56" becomes "123456". An Error state resets to Input, but InProgress and
     * Success are left unchanged.
     */
    fun onOtpChange(code: String) {
        _uiState.update {
            it.copy(
                otp = code
                    .filter(Char::isLetterOrDigit)
                    .take(OTP_CODE_LENGTH),
                state = if (it.state is UiState.State.Error) UiState.State.Input else it.state
            )
        }
    }

    /**
     * Letters are upper-cased before filtering, and input is cut at the backup-code length, so a
     * 6-character TOTP is only length-checked on submit.
     */
    fun onTotpChange(code: String) {
        _uiState.update {
            it.copy(
                totp = code
                    .uppercase()
                    .filter(Char::isLetterOrDigit)
                    .take(BACKUP_CODE_LENGTH),
                state = if (it.state is UiState.State.Error) UiState.State.Input else it.state
            )
        }
    }

    /**
     * On success the typed OTP is cleared and the countdown restarts at 60 seconds; the TOTP field
     * is kept.
     */
    fun retry() {
        if (apiRequestJob == null && _uiState.value.isRetryAllowed) {
            apiRequestJob = viewModelScope.launch {
                try {
                    setNextState(UiState.State.InProgress)
                    requestOtpForLogin(email)
                    _uiState.update {
                        it.copy(
                            otp = "",
                            secondsToRetry = RETRY_COOLDOWN_SECONDS,
                            state = UiState.State.Input,
                        )
                    }
                } catch (e: Exception) {
                    _uiState.update { it.copy(state = UiState.State.Error.fromException(e)) }
                } finally {
                    apiRequestJob = null
                }
            }
        }
    }

    /**
     * Loops until viewModelScope is cancelled, taking one off the countdown each second, so 60
     * reaches 0 after about 60 ticks and enables retry.
     */
    private fun updateTimer() {
        viewModelScope.launch {
            while (true) {
                val secondsToRetry = _uiState.value.secondsToRetry
                if (secondsToRetry > 0) {
                    _uiState.update { it.copy(secondsToRetry = secondsToRetry - 1) }
                }
                delay(1.seconds)
            }
        }
    }

    /**
     * Failures are ignored here, and the user can ask again through retry once the countdown ends.
     */
    private fun requestInitialOtp() {
        viewModelScope.launch {
            try {
                requestOtpForLogin(email)
            } catch (_: Exception) {
                // NOP
            }
        }
    }

    data class UiState(
        val email: String,
        val otp: String = "",
        val totp: String = "",
        val secondsToRetry: Int = RETRY_COOLDOWN_SECONDS,
        val state: State = State.Input,
    ) {

        /**
         * These flags are computed each time a copy is made, so they follow every update.
         */
        val isRetryAllowed = secondsToRetry == 0

        /**
         * Error leaves fields editable so the user can correct them; InProgress and Success lock
         * them.
         */
        val isInputEnabled = state is State.Input || state is State.Error

        val isSubmitButtonEnabled = state is State.Input

        sealed interface State {

            data object Input : State

            data object InProgress : State

            data object Success : State

            data class Error(
                val otpError: OtpError? = null,
                val totpError: TotpError? = null,
                val message: String? = null,
            ) : State {

                sealed interface OtpError {

                    data object Required : OtpError

                    data object Invalid : OtpError
                }

                sealed interface TotpError {

                    data object Required : TotpError

                    data object Invalid : TotpError
                }

                companion object {

                    /**
                     * Only the two known BackendError codes become field errors; every other
                     * exception, backend or not, shows its message.
                     */
                    fun fromException(e: Exception): Error =
                        when ((e as? ResponseError.BackendError)?.code) {
                            "invalid_otp_code" -> Error(otpError = OtpError.Invalid)
                            "invalid_totp_code" -> Error(totpError = TotpError.Invalid)
                            else -> Error(message = e.message)
                        }
                }
            }
        }
    }

    companion object {

        private const val RETRY_COOLDOWN_SECONDS = 60
        private const val OTP_CODE_LENGTH = 6
        private const val TOTP_CODE_LENGTH = 6
        private const val BACKUP_CODE_LENGTH = 32
    }
}
