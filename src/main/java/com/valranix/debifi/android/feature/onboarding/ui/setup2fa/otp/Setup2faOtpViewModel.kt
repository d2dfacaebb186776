/*
 * Drives the screen where a user confirms an emailed one-time code to set up two-factor
 * authentication. On creation it reads the saved email, requests a code and starts a
 * once-per-second countdown that gates further code requests. Submitting a six-character code
 * calls the TOTP secret use case and publishes the secret and backup codes, or an error, through
 * one UiState flow. Each request kind has its own job field, and a second call is ignored while
 * that field is set.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForSet2fa
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds

class Setup2faOtpViewModel @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    private val requestOtpForSet2fa: RequestOtpForSet2fa,
    private val requestTotpSecret: RequestTotpSecret,
) : ViewModel() {

    private var requestOtpJob: Job? = null
    private var requestTotpSecretJob: Job? = null

    /**
     * runBlocking holds the constructing thread until the repository emits its first email. The
     * value is read once and never refreshed.
     */
    private val email = runBlocking { savedDataRepository.email.first() }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState(email = email))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // force skips the allowRetry check, which would refuse here because secondsToRetry starts
        // at RETRY_DELAY rather than 0.
        requestOtp(force = true)
        updateTimer()
    }

    fun submit(code: String) {
        if (requestTotpSecretJob != null) return
        // Only Input accepts a submit, so an Error state must first be cleared by onCodeChange.
        if (_uiState.value.state !is UiState.State.Input) return

        when {
            code.isBlank() -> _uiState.update { it.copy(state = UiState.State.Error(message = "Enter verification code")) }
            // Only the length is checked: "12345" is rejected, while "abcdef" goes on to the use
            // case.
            code.length != 6 -> _uiState.update { it.copy(state = UiState.State.Error(message = "Invalid verification code")) }
            else -> {
                requestTotpSecretJob = viewModelScope.launch {
                    try {
                        _uiState.update { it.copy(state = UiState.State.InProgress) }

                        val result = requestTotpSecret(otp = code)
                        _uiState.update {
                            it.copy(
                                state = UiState.State.Success(
                                    secret = result.secret,
                                    backupCodes = result.backupCodes
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Every exception maps to this one message, whatever its cause.
                        _uiState.update { it.copy(state = UiState.State.Error(message = "Invalid verification code")) }
                    } finally {
                        // Clearing the job in finally lets later submits through after either
                        // outcome.
                        requestTotpSecretJob = null
                    }
                }
            }
        }
    }

    /**
     * Only Error returns to Input, so typing during InProgress or Success leaves the state
     * unchanged.
     */
    fun onCodeChange() {
        if (_uiState.value.state is UiState.State.Error) {
            _uiState.update { it.copy(state = UiState.State.Input) }
        }
    }

    fun requestOtp(force: Boolean = false) {
        if (requestOtpJob != null) return
        // Without force, a request is accepted only once the countdown has reached 0.
        if (!force && !_uiState.value.allowRetry) return

        requestOtpJob = viewModelScope.launch {
            try {
                _uiState.update { it.copy(state = UiState.State.InProgress) }

                requestOtpForSet2fa()
                // Success restarts the countdown at 60, so the next resend waits a minute. A
                // failure leaves secondsToRetry unchanged.
                _uiState.update {
                    it.copy(
                        secondsToRetry = RETRY_DELAY,
                        state = UiState.State.Input
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    // Blank messages fall back to a generic text
                    val message = e.message?.takeIf { message -> message.isNotBlank() } ?: "Unknown error"
                    it.copy(state = UiState.State.Error(message = message))
                }
            } finally {
                requestOtpJob = null
            }
        }
    }

    /**
     * The loop runs until viewModelScope is cancelled. It reads the value, then writes value minus
     * one, so 60 reaches 0 after about sixty ticks and then stays at 0.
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

    data class UiState(
        val email: String,
        val secondsToRetry: Int = RETRY_DELAY,
        val state: State = State.Input,
    ) {
        /**
         * The timer never goes below 0, so exactly 0 marks the end of the countdown.
         */
        val allowRetry: Boolean get() = secondsToRetry == 0

        /**
         * Error counts as enabled, yet submit returns early from Error until onCodeChange resets
         * the state.
         */
        val isSubmitButtonEnabled: Boolean
            get() = state is State.Input || state is State.Error

        sealed interface State {
            data object Input : State
            data object InProgress : State
            data class Error(val message: String) : State
            data class Success(
                val secret: String,
                val backupCodes: List<String>,
            ) : State
        }
    }

    companion object {
        /**
         * The countdown length in seconds, counted down one second per tick by updateTimer.
         */
        private const val RETRY_DELAY = 60
    }
}
