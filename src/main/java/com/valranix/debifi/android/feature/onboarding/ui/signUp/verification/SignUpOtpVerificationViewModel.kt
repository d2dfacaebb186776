/*
 * Runs the one-time-code step of sign-up for the email read from the navigation route, exposing a
 * single UiState flow to the screen. Typed input passes through onOtpChange, and onSubmit
 * activates the session, then clears credentials and saves the email. onRetry asks for a new code
 * once the countdown, ticked by a loop started in init, reaches zero. The apiRequestJob field
 * keeps submit and retry from running side by side.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpOtpVerificationViewModel @Inject constructor(
    private val activateSession: ActivateSession,
    private val clearCredentials: ClearCredentials,
    private val requestOtpForLogin: RequestOtpForLogin,
    private val saveEmail: SaveEmail,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Holds the running submit or retry coroutine and is set back to null in its finally block;
     * both entry points return early while it is set.
     */
    private var apiRequestJob: Job? = null
    /**
     * Lazy, so the route is decoded on first use, which is the _uiState initializer just below.
     */
    private val email by lazy { savedStateHandle.toRoute<SignUpOtpVerificationRoute>().email }
    private val _uiState = MutableStateFlow(UiState(email = email))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    private val currentUiState get() = _uiState.value
    private val currentState get() = currentUiState.state

    init {
        updateTimer()
    }

    fun onSubmit() {
        if (apiRequestJob?.isActive == true) return
        // Submission is accepted only from Input; after an error, onOtpChange must move the state
        // back to Input before another submit does anything.
        if (currentState !is UiState.State.Input) return

        val code = currentUiState.otp
        // A short code such as "12345" is marked InvalidCode locally, with no network call.
        if (code.length != OTP_CODE_LENGTH) {
            setNextState(UiState.State.Error.InvalidCode)
            return
        }

        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(UiState.State.InProgress)
                // Credentials are cleared and the email saved only if activation returns without
                // throwing; a throw from any of the three calls ends in the catch block.
                activateSession(email, code)
                clearCredentials(false)
                saveEmail(email)
                setNextState(UiState.State.Success)
            } catch (e: Exception) {
                setNextState(UiState.State.Error.fromException(e))
            } finally {
                apiRequestJob = null
            }
        }
    }

    fun onOtpChange(code: String) {
        // Non-alphanumeric characters are dropped and the result cut to six, so "12-34 567"
        // becomes "123456"; an Error state falls back to Input, while InProgress and Success are
        // kept.
        _uiState.update { prevState ->
            prevState.copy(
                otp = code.filter { it.isLetterOrDigit() }.take(OTP_CODE_LENGTH),
                state = when (prevState.state) {
                    is UiState.State.Error -> UiState.State.Input
                    else -> prevState.state
                }
            )
        }
    }

    fun onRetry() {
        if (apiRequestJob != null) return
        // Retry is refused until the countdown has reached zero.
        if (currentUiState.isRetryAllowed.not()) return
        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(UiState.State.InProgress)
                requestOtpForLogin(email)
                // reset timer and code
                _uiState.update {
                    // Restoring secondsToRetry to the full cooldown makes the timer loop count
                    // down again from its next tick.
                    it.copy(
                        otp = "",
                        secondsToRetry = RETRY_COOLDOWN_SECONDS,
                        state = UiState.State.Input,
                    )
                }
            } catch (e: Exception) {
                setNextState(UiState.State.Error.fromException(e))
            } finally {
                apiRequestJob = null
            }
        }
    }

    private fun updateTimer() {
        // Runs for the life of viewModelScope, lowering the counter by one each second until it
        // hits zero, then keeps polling so a later reset is counted down too.
        viewModelScope.launch {
            while (true) {
                val seconds = currentUiState.secondsToRetry
                if (seconds > 0) {
                    _uiState.update {
                        it.copy(secondsToRetry = seconds - 1)
                    }
                }

                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    private fun setNextState(nextState: UiState.State) {
        _uiState.update { it.copy(state = nextState) }
    }

    data class UiState(
        val email: String,
        val otp: String = "",
        val secondsToRetry: Int = RETRY_COOLDOWN_SECONDS,
        val state: State = State.Input,
    ) {
        val isRetryAllowed get() = secondsToRetry == 0
        /**
         * Input and Error both allow editing, so the user can correct a rejected code.
         */
        val isInputEnabled get() = state is State.Input || state is State.Error
        val isSubmitButtonEnabled get() = state is State.Input || state is State.Error

        sealed interface State {
            data object Input : State
            data object InProgress : State
            data object Success : State

            sealed interface Error : State {
                data object InvalidCode : Error
                data object TotpRequired : Error
                data class Generic(val message: String?) : Error

                companion object {
                    fun fromException(e: Exception): Error {
                        // Only BackendError codes are mapped; any other exception, or an unknown
                        // code, becomes Generic with the exception message, which may be null.
                        return when ((e as? ResponseError.BackendError)?.code) {
                            "totp_code_is_absent" -> TotpRequired
                            "invalid_credentials" -> InvalidCode
                            else -> Generic(e.message)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val OTP_CODE_LENGTH = 6
        private const val RETRY_COOLDOWN_SECONDS = 60
    }
}
