/*
 * Drives a device-linking screen where the user enters a one-time or backup code. Typed input is
 * normalized into UiState. Submitting checks the code length, then runs certificate creation and
 * device linking in one coroutine, and maps the result onto the sealed State hierarchy. The screen
 * observes uiState, while authState is passed straight through from AuthRepository. onSubmit
 * ignores calls while an earlier submission job is still active.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.totp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel.UiState.State
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LinkDeviceViewModel @Inject constructor(
    private val createAndSaveCertificate: CreateAndSaveCertificate,
    private val linkDevice: LinkDevice,
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    val authState: StateFlow<AuthRepository.AuthState> = authRepository.authState

    private val currentUiState: UiState
        get() = _uiState.value

    /**
     * Holds the running submission job, and is null when no submission is running.
     */
    private var apiRequestJob: Job? = null

    private val currentState: State
        get() = currentUiState.state

    private fun setNextState(nextState: State) {
        _uiState.update { it.copy(state = nextState) }
    }

    fun onSubmit() {
        // Drops repeat submits while a request is in flight; the finally block below clears the
        // reference so a later submit can run.
        if (apiRequestJob?.isActive == true) return

        val totp = currentUiState.totp
        // Only exact lengths pass: a 6-character TOTP or a 32-character backup code. For example,
        // 7 characters sets InvalidCode without any request being made.
        val isValidTotp = totp.length == TOTP_CODE_LENGTH ||
            totp.length == BACKUP_CODE_LENGTH
        if (!isValidTotp) {
            setNextState(State.Error.ValidationError.InvalidCode)
            return
        }
        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(State.InProgress)
                // The certificate is created and saved before linkDevice runs; an exception from
                // either call skips Success and is turned into an error state by fromException.
                createAndSaveCertificate(totp)
                linkDevice()
                setNextState(State.Success)
            } catch (e: Exception) {
                setNextState(State.Error.fromException(e))
            } finally {
                apiRequestJob = null
            }
        }
    }

    /**
     * Uppercases the input, strips every non-alphanumeric character and keeps at most 32
     * characters, so "ab-12 cd" becomes "AB12CD".
     */
    fun onTotpChange(code: String) = _uiState.update { state ->
        val changedTotp = code
            .uppercase()
            .filter { it.isLetterOrDigit() }
            .take(BACKUP_CODE_LENGTH)

        state.copy(
            totp = changedTotp,
            state = if (state.state is State.Error && state.state !is State.Error.ApiError.TooManyAttempts) {
                State.Input
            } else {
                state.state
            },
        )
    }

    data class UiState(
        val totp: String = "",
        val state: State = State.Input,
    ) {
        /**
         * Input and submit are both disabled during InProgress and after Success.
         */
        val isInputEnabled: Boolean get() = state is State.Input || state is State.Error
        val isSubmitButtonEnabled: Boolean get() = state is State.Input || state is State.Error

        sealed interface State {
            data object InProgress : State
            data object Input : State
            sealed interface Error : State {

                sealed interface ApiError : Error {
                    data object TooManyAttempts : ApiError
                    data object FingerprintMismatch : ApiError
                }

                sealed interface ValidationError : Error {
                    object InvalidCode : ValidationError
                }

                companion object {
                    /**
                     * Only two backend error codes get their own states; any other exception or
                     * backend code is reported as InvalidCode.
                     */
                    fun fromException(e: Exception): Error = when {
                        e is ResponseError.BackendError &&
                            e.code == "single_master_fingerprint_per_user" -> {
                            ApiError.FingerprintMismatch
                        }

                        e is ResponseError.BackendError &&
                            e.code == "too_many_invalid_code_attempts" -> {
                            ApiError.TooManyAttempts
                        }

                        else -> ValidationError.InvalidCode
                    }
                }
            }

            data object Success : State
        }
    }

    companion object {
        private const val TOTP_CODE_LENGTH = 6
        private const val BACKUP_CODE_LENGTH = 32
        private const val RETRY_COOLDOWN_SECONDS = 60
    }
}
