/*
 * Drives a screen that confirms a two-factor change: on creation it starts a one-second countdown
 * and requests a one-time code, then checks the entered one-time code and authenticator or backup
 * code locally before exchanging them for a new TOTP secret and backup codes. All screen data sits
 * in one UiState flow. Input edits reset Error to Input, and onSubmit and retry each launch one
 * request tracked by apiRequestJob. Each request moves the state from InProgress to Success or
 * Error.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForSet2fa
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class Change2faVerificationViewModel @Inject constructor(
    private val requestTotpSecret: RequestTotpSecret,
    private val requestOtpForSet2fa: RequestOtpForSet2fa,
    private val savedDataRepository: SavedDataRepository,
) : ViewModel() {

    /**
     * Non-null while a submit or resend request runs; each request clears it in finally so the
     * next one can start.
     */
    private var apiRequestJob: Job? = null

    /**
     * Blocks the constructing thread until the repository emits its first email, and must stay
     * above _uiState because property initialisers run in order.
     */
    private val email: String = runBlocking { savedDataRepository.email.first() }

    data class UiState(
        val email: String,
        val otp: String = "",
        val totp: String = "",
        val secondsToRetry: Int = RETRY_COOLDOWN_SECONDS,
        val state: State = State.Input
    ) {
        /**
         * Starts at RETRY_COOLDOWN_SECONDS, so a resend first becomes possible about 60 timer
         * ticks after creation.
         */
        val isRetryAllowed: Boolean
            get() = secondsToRetry == 0

        /**
         * Fields stay editable in Error so typing can clear the error, but are locked during
         * InProgress and after Success.
         */
        val isInputEnabled: Boolean
            get() = state is State.Input || state is State.Error

        val isSubmitButtonEnabled: Boolean
            get() = state is State.Input

        sealed interface State {

            data object InProgress : State

            data object Input : State

            data class Success(
                val totpSeed: String,
                val backupCodes: List<String>,
            ) : State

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
                     * Only the two known backend codes become field errors; any other exception,
                     * including other backend codes, becomes a general message taken from
                     * e.message, which may be null.
                     */
                    fun fromException(e: Exception): Error =
                        when {
                            e is ResponseError.BackendError && e.code == "invalid_otp_code" ->
                                Error(otpError = OtpError.Invalid)

                            e is ResponseError.BackendError && e.code == "invalid_totp_code" ->
                                Error(totpError = TotpError.Invalid)

                            else -> Error(message = e.message)
                        }
                }
            }
        }
    }

    private val _uiState = MutableStateFlow(UiState(email))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private fun setNextState(nextState: UiState.State) {
        _uiState.update {
            it.copy(state = nextState)
        }
    }

    fun onSubmit() {
        val setupJob = apiRequestJob
        if (setupJob?.isActive == true) return
        // Submitting from Error is refused; the user must edit a field first, which puts the state
        // back to Input.
        if (_uiState.value.state !is UiState.State.Input) return

        val otp = _uiState.value.otp
        val otpError = when {
            otp.isBlank() -> UiState.State.Error.OtpError.Required
            otp.length != OTP_CODE_LENGTH -> UiState.State.Error.OtpError.Invalid
            else -> null
        }
        val totp = _uiState.value.totp
        // Accepts either a 6-character authenticator code or a 32-character backup code, so a
        // 10-character entry is Invalid.
        val totpError = when {
            totp.isBlank() -> UiState.State.Error.TotpError.Required
            totp.length != TOTP_CODE_LENGTH && totp.length != BACKUP_CODE_LENGTH ->
                UiState.State.Error.TotpError.Invalid
            else -> null
        }

        // Both field errors are set together, so both fields can show a problem after one submit.
        if (otpError != null || totpError != null) {
            _uiState.update {
                it.copy(state = UiState.State.Error(otpError = otpError, totpError = totpError))
            }
            return
        }

        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(UiState.State.InProgress)
                val data = requestTotpSecret.invoke(otp, totp)
                _uiState.update {
                    it.copy(state = UiState.State.Success(data.secret, data.backupCodes))
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(state = UiState.State.Error.fromException(e)) }
            } finally {
                apiRequestJob = null
            }
        }
    }

    /**
     * Keeps only letters and digits and cuts to six, so a pasted "123 456" becomes "123456".
     */
    fun onOtpChange(code: String) {
        _uiState.update {
            it.copy(
                otp = code.filter { symbol -> symbol.isLetterOrDigit() }.take(OTP_CODE_LENGTH),
                state = if (it.state is UiState.State.Error) UiState.State.Input else it.state
            )
        }
    }

    /**
     * Uppercases before filtering and keeps up to the backup-code length, so "ab-12" becomes
     * "AB12".
     */
    fun onTotpChange(code: String) {
        _uiState.update {
            it.copy(
                totp = code.uppercase().filter { symbol -> symbol.isLetterOrDigit() }
                    .take(BACKUP_CODE_LENGTH),
                state = if (it.state is UiState.State.Error) UiState.State.Input else it.state
            )
        }
    }

    fun retry() {
        // On success the entered code is cleared and the countdown restarts at 60. On failure the
        // countdown stays at zero, so another resend is allowed at once.
        if (apiRequestJob != null || !_uiState.value.isRetryAllowed) return

        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(UiState.State.InProgress)
                requestOtpForSet2fa.invoke()
                _uiState.update {
                    it.copy(otp = "", secondsToRetry = RETRY_COOLDOWN_SECONDS, state = UiState.State.Input)
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(state = UiState.State.Error.fromException(e)) }
            } finally {
                apiRequestJob = null
            }
        }
    }

    init {
        updateTimer()
        requestInitialOtp()
    }

    /**
     * Ticks every second until viewModelScope is cancelled, even at zero. It subtracts from the
     * value read before update, so a reset made by retry in between can be overwritten by the old
     * count minus one.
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
     * Not tracked by apiRequestJob and does not touch the state, so a failure is only logged and a
     * resend still waits for the countdown.
     */
    private fun requestInitialOtp() {
        viewModelScope.launch {
            try {
                requestOtpForSet2fa.invoke()
            } catch (e: Exception) {
                // The user can still request the code again via retry.
                Log.e("Change2faVerification", "Failed to request initial OTP", e)
            }
        }
    }

    companion object {
        /**
         * Both code fields use these limits for input trimming and for submit validation.
         */
        private const val OTP_CODE_LENGTH = 6
        private const val TOTP_CODE_LENGTH = 6
        private const val BACKUP_CODE_LENGTH = 32
        private const val RETRY_COOLDOWN_SECONDS = 60
    }
}
