/*
 * Drives a 2FA setup screen. On creation it reads the stored email, plus a secret and backup codes
 * from the saved navigation state, and publishes them through one UiState flow. submit checks the
 * code's format locally, then verifies and saves it in a coroutine tracked by job. onCodeChange
 * clears an error so that submit is accepted again.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode
import com.valranix.debifi.android.repository.SavedDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class Setup2faQrViewModel @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    private val verifyTotpCode: VerifyTotpCode,
    private val save2faSet: Save2faSet,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    data class UiState(
        val seedState: SeedState = SeedState.Loading,
        val verifyState: VerifyState = VerifyState.Initial,
        val backupCodes: List<String> = emptyList(),
    )

    sealed interface SeedState {
        data object Loading : SeedState
        data class Secret(val email: String, val secret: String) : SeedState {
            val totpSeedUrl = "otpauth://totp/Debifi:$email?secret=$secret&issuer=Debifi"
        }
    }

    sealed interface VerifyState {
        data object Initial : VerifyState
        data object InProgress : VerifyState
        data class Error(val message: String) : VerifyState
        data object Success : VerifyState
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Non-null while a verification coroutine runs; it is reset in finally, so a failed call still
     * allows a retry.
     */
    private var job: Job? = null

    init {
        viewModelScope.launch {
            val email = savedDataRepository.email.first()
            // Throws if the "secret" key is absent, and the update below then never runs, so
            // seedState stays Loading.
            val secret = requireNotNull(savedStateHandle.get<String>("secret"))

            // Backup codes may be stored as an array or as a list
            val backupCodes = savedStateHandle.get<Array<String>>("backupCodes")?.toList()
                ?: savedStateHandle.get<ArrayList<String>>("backupCodes")?.toList()
                ?: savedStateHandle.get<List<String>>("backupCodes")
                ?: emptyList()

            _uiState.update {
                it.copy(
                    seedState = SeedState.Secret(email, secret),
                    backupCodes = backupCodes,
                )
            }
        }
    }

    fun submit(code: String) {
        if (job != null) return
        // Submissions are accepted only from Initial; after an Error, onCodeChange must reset the
        // state first, and InProgress or Success block further submits.
        if (_uiState.value.verifyState !is VerifyState.Initial) return

        if (code.isBlank()) {
            _uiState.update {
                it.copy(verifyState = VerifyState.Error("Enter 2FA code"))
            }
            return
        }
        // Only the length is checked, so "12a45b" passes and is left to verifyTotpCode.
        if (code.length != 6) {
            _uiState.update {
                it.copy(verifyState = VerifyState.Error("Code is not valid"))
            }
            return
        }

        job = viewModelScope.launch {
            _uiState.update {
                it.copy(verifyState = VerifyState.InProgress)
            }
            try {
                try {
                    // save2faSet runs only if verification returns normally; an exception from
                    // either call sets Error.
                    verifyTotpCode(code)
                    save2faSet()

                    _uiState.update {
                        it.copy(verifyState = VerifyState.Success)
                    }
                } catch (e: Exception) {
                    _uiState.update {
                        it.copy(verifyState = VerifyState.Error("Code is not valid"))
                    }
                }
            } finally {
                // Clears the guard after both success and failure.
                job = null
            }
        }
    }

    fun onCodeChange() {
        // Only Error is reset, so typing during InProgress or after Success leaves the state
        // unchanged.
        if (_uiState.value.verifyState is VerifyState.Error) {
            _uiState.update {
                it.copy(verifyState = VerifyState.Initial)
            }
        }
    }
}
