/*
 * Holds the mnemonic taken from the navigation route and a two-state flow that the route collects.
 * skipPassphrase saves the keys and then sets the flow to Success, which the route turns into
 * navigation to the passkey step.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SetupPassphraseInitialViewModel @Inject constructor(
    private val saveMasterSeedAndKey: SaveMasterSeedAndKey,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded once from the route arguments in SavedStateHandle when the view model is created.
     */
    val mnemonic: String = savedStateHandle.toRoute<SetupPassphraseInitialRoute>().mnemonic

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Saves the master seed and key from the mnemonic alone; Success follows only once the save
     * has returned.
     */
    fun skipPassphrase() {
        // If saveMasterSeedAndKey throws, the coroutine ends before Success is set and the state
        // stays Idle.
        viewModelScope.launch {
            saveMasterSeedAndKey(mnemonic)
            _uiState.value = UiState.Success
        }
    }

    sealed interface UiState {
        data object Idle : UiState
        data object Success : UiState
    }
}
