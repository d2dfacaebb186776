/*
 * Drives the first 2FA setup screen. onSetup requests a TOTP secret once and publishes Success
 * with the secret and backup codes, or Error if the request throws. The screen calls onHandled
 * after using a result, which resets the state to Initial and so allows another request.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class Setup2faInitialViewModel @Inject constructor(
    private val requestTotpSecret: RequestTotpSecret
) : ViewModel() {

    sealed interface UiState {
        data object Initial : UiState

        data class Success(
            val secret: String,
            val backupCodes: List<String>
        ) : UiState

        data object Error : UiState
    }

    private var job: Job? = null

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun onSetup() {
        // A non-null job means a request is already running, so repeated calls don't start a
        // second one.
        if (job != null) {
            return
        }
        // Only Initial may start a request; after Success or Error, onHandled must run first.
        if (_uiState.value !is UiState.Initial) {
            return
        }
        job = viewModelScope.launch {
            try {
                val result = requestTotpSecret()
                _uiState.value = UiState.Success(
                    secret = result.secret,
                    backupCodes = result.backupCodes
                )
            } catch (err: Exception) {
                _uiState.value = UiState.Error
            } finally {
                // Clearing the job here lets a later onSetup pass the first check once the state
                // is back to Initial.
                job = null
            }
        }
    }

    fun onHandled() {
        _uiState.value = UiState.Initial
    }

}
