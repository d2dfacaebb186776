/*
 * Holds the email-entry screen state and asks requestOtpForLogin for a login code. onEmailChange
 * edits a single StateFlow. onSubmit checks the cleaned email locally, then runs one request at a
 * time, moving the state through InProgress to Success or to a mapped Error. A rate-limit error
 * starts a cooldown, and a loop started at construction counts it down once per second.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.utils.removeIrrelevantSymbols
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EnterEmailViewModel @Inject constructor(
	private val requestOtpForLogin: RequestOtpForLogin,
) : ViewModel() {

	companion object {
		/**
		 * Set only when a TooManyRequests error arrives and no countdown is already running.
		 */
		private const val RETRY_COOLDOWN_SECONDS = 60
	}

	/**
	 * Non-null while a request runs; the finally block clears it so a later submit can start
	 * again.
	 */
	private var apiRequestJob: Job? = null

	private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
	val uiState: StateFlow<UiState> = _uiState.asStateFlow()

	init {
		// The countdown loop runs for the whole life of viewModelScope and ticks even when no
		// cooldown is set.
		updateTimer()
	}

	fun onSubmit() {
		// Taps are ignored during a running request or an active cooldown, so duplicate requests
		// cannot stack.
		if (apiRequestJob?.isActive == true || _uiState.value.secondsToRetry > 0) return
		val email = removeIrrelevantSymbols(_uiState.value.email)
		// An invalid email fails here without any network call, and it leaves secondsToRetry
		// untouched.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			_uiState.update { it.copy(state = UiState.State.Error.ValidationError.InvalidEmail) }
			return
		}
		apiRequestJob = viewModelScope.launch {
			try {
				_uiState.update { it.copy(state = UiState.State.InProgress) }
				requestOtpForLogin.invoke(email)
				_uiState.update { it.copy(state = UiState.State.Success) }
			} catch (e: Exception) {
				val error = UiState.State.Error.fromException(e)
				// A repeated rate limit keeps the existing countdown: if 12 seconds remain, it
				// stays at 12 rather than resetting to 60.
				_uiState.update {
					it.copy(
						secondsToRetry = if (error is UiState.State.Error.ApiError.TooManyRequests && it.secondsToRetry == 0)
							RETRY_COOLDOWN_SECONDS else it.secondsToRetry,
						state = error,
					)
				}
			} finally {
				apiRequestJob = null
			}
		}
	}

	fun onEmailChange(email: String) {
		_uiState.update {
			// Any error except the rate limit is cleared once the user edits the email
			val clearsError = it.state is UiState.State.Error &&
				it.state !is UiState.State.Error.ApiError.TooManyRequests
			it.copy(
				email = email.trim(),
				state = if (clearsError) UiState.State.Input else it.state,
			)
		}
	}

	private fun updateTimer() {
		viewModelScope.launch {
			while (true) {
				// The decrement uses this earlier snapshot, so a cooldown set in between could be
				// overwritten by the old value minus one.
				val secondsToRetry = _uiState.value.secondsToRetry
				if (secondsToRetry > 0) {
					_uiState.update { it.copy(secondsToRetry = secondsToRetry - 1) }
				}
				delay(1.seconds)
			}
		}
	}

	data class UiState (
		val email: String = "",
		val secondsToRetry: Int = 0,
		val state: State = State.Input,
	) {
		val isInputEnabled: Boolean
			get() = state is State.Input || state is State.Error

		/**
		 * With secondsToRetry at 60, the button stays disabled for about 60 ticks even though
		 * input is enabled.
		 */
		val isSubmitButtonEnabled: Boolean
			get() = (state is State.Input || state is State.Error) && secondsToRetry == 0

		interface State {
			data object Input : State
			data object InProgress : State
			data object Success : State
			interface Error : State {
				interface ValidationError : Error {
					data object InvalidEmail : ValidationError
				}

				interface ApiError : Error {
					data class Generic(val message: String?) : ApiError
					data object TooManyRequests : ApiError
				}

				companion object {
					/**
					 * Only a BackendError with that exact code counts as a rate limit; every other
					 * exception becomes Generic with its message, which may be null.
					 */
					fun fromException(e: Exception): Error {
						return when {
							(e as? ResponseError.BackendError)?.code == "too_many_requests" ->
								ApiError.TooManyRequests
							else ->
								ApiError.Generic(e.message)
						}
					}
				}
			}
		}
	}
}
