/*
 * Runs the second-factor step of sign-up, taking the email and one-time password from the
 * navigation route and collecting an authenticator or backup code. The UI observes uiState, feeds
 * edits through onTotpChange and calls onSubmit, which checks the code length and then activates
 * the session and saves local flags in a coroutine. Failures become typed Error states.
 * apiRequestJob ensures only one submit runs at a time.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignUpTotpVerificationViewModel @Inject constructor(
    private val activateSession: ActivateSession,
    private val clearCredentials: ClearCredentials,
    private val saveEmail: SaveEmail,
    private val save2faSet: Save2faSet,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Non-null while a submit coroutine is running, so onSubmit can ignore repeated taps.
     */
    private var apiRequestJob: Job? = null

    /**
     * Although lazy, the route is decoded during construction, because the _uiState initializer
     * reads email and otp.
     */
    private val args: SignUpTotpVerificationRoute by lazy { savedStateHandle.toRoute() }
    private val email by lazy { args.email }
    private val otp by lazy { args.otp }

    private val _uiState = MutableStateFlow(UiState(email, otp))
    val uiState = _uiState.asStateFlow()

    private val currentUiState get() = _uiState.value
    private val currentState get() = currentUiState.state

    private fun setNextState(nextState: UiState.State) = _uiState.update { it.copy(state = nextState) }

    fun onSubmit() {
        // Submission starts only from Input. From an Error state the code must be edited first,
        // since onTotpChange is what moves an Error back to Input.
        if (apiRequestJob?.isActive == true || currentState !is UiState.State.Input) return

        val code = currentUiState.totp

        // Only a six-character code or a 32-character backup code is sent. Any other length,
        // including empty, becomes InvalidCode without a request.
        if (code.length != TOTP_CODE_LENGTH && code.length != BACKUP_CODE_LENGTH) {
            setNextState(UiState.State.Error.InvalidCode())
            return
        }

        apiRequestJob = viewModelScope.launch {
            try {
                setNextState(UiState.State.InProgress)

                // These calls run in order. If any of them throws, the later saves are skipped and
                // the exception is mapped to an Error state.
                activateSession(email, otp, code)
                clearCredentials(false)
                saveEmail(args.email)
                save2faSet()

                setNextState(UiState.State.Success)
            } catch (e: Exception) {
                setNextState(UiState.State.Error.fromException(e))
            } finally {
                // Cleared in finally, so a new submit is allowed after either success or failure.
                apiRequestJob = null
            }
        }
    }

    fun onTotpChange(code: String) {
        // Normalizes the typed code. For example, "ab-12 cd" is uppercased, loses the dash and
        // space to become "AB12CD", and then has exactly the six characters that onSubmit accepts.
        _uiState.update { currentUiState ->
            val stableTotp = code.uppercase()
                .filter { it.isLetterOrDigit() }
                .take(BACKUP_CODE_LENGTH)

            // Editing after a failure returns to Input so the user can submit again, while
            // InProgress and Success are left unchanged.
            val defaultNextState = if (currentUiState.state is UiState.State.Error) {
                UiState.State.Input
            } else {
                currentUiState.state
            }

            currentUiState.copy(state = defaultNextState, totp = stableTotp)
        }
    }

    companion object {
        private const val TOTP_CODE_LENGTH = 6
        private const val BACKUP_CODE_LENGTH = 32
    }

    data class UiState(
        val email: String,
        val otp: String,
        val totp: String = "",
        val state: State = State.Input,
    ) {
        /**
         * Input is editable only while idle or showing an error, not during a request or after
         * success.
         */
        val isInputEnabled get() = state is State.Input || state is State.Error
        val isSubmitButtonEnabled get() = state is State.Input || state is State.Error

        sealed interface State {
            interface Error : State {

                data class InvalidCode(
                    override val message: String? = null,
                ) : Error

                data class TooManyAttempts(
                    override val message: String?,
                ) : Error

                data class Generic(
                    override val message: String?,
                ) : Error

                companion object {
                    /**
                     * Backend error codes select the specific error type. Unknown codes and all
                     * other exceptions become Generic, carrying the exception's message.
                     */
                    fun fromException(e: Exception): Error = when (e) {
                        is ResponseError.BackendError -> when (e.code) {
                            "invalid_totp_code" -> InvalidCode(e.message)
                            "too_many_invalid_code_attempts" -> TooManyAttempts(e.message)
                            else -> Generic(e.message)
                        }

                        else -> Generic(e.message)
                    }
                }

                val message: String?
            }

            data object Input : State
            data object InProgress : State
            data object Success : State
        }
    }
}
