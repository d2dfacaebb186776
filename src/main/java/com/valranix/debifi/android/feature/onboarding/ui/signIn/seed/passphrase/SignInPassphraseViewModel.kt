/*
 * Runs the passphrase step of signing in from a seed. The mnemonic comes from the navigation
 * route, and a submission first validates it, then saves the master seed and key with the given
 * passphrase. Each stage is published through uiState, and any exception ends in Failure.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.feature.onboarding.useCase.ValidateMnemonic
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class SignInPassphraseViewModel @Inject constructor(
    private val saveMasterSeedAndKey: SaveMasterSeedAndKey,
    private val validateMnemonic: ValidateMnemonic,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded from the route on first access, which happens inside the submission coroutine.
     */
    private val mnemonic: String by lazy {
        savedStateHandle.toRoute<SignInPassphraseRoute>().mnemonic
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var job: Job? = null

    fun onSubmit(passphrase: String) {
        // Only Idle accepts a submission, so once Success or Failure is reached, later taps do
        // nothing for this view model.
        if (job?.isActive == true || _uiState.value !is UiState.Idle) return
        job = viewModelScope.launch {
            try {
                _uiState.value = UiState.InProgress
                // check throws when validation returns false, so the catch below reports Failure
                // and nothing is saved.
                check(value = validateMnemonic(mnemonic))
                saveMasterSeedAndKey(mnemonic = mnemonic, passphrase = passphrase)
                _uiState.value = UiState.Success
            } catch (_: Exception) {
                _uiState.value = UiState.Failure
            } finally {
                // Runs after success and after failure alike, dropping the reference to the
                // finished job.
                job = null
            }
        }
    }

    sealed interface UiState {
        data object Idle : UiState
        data object InProgress : UiState
        data object Success : UiState
        data object Failure : UiState
    }
}
