/*
 * Runs the passphrase step of seed setup. submit pairs the passphrase the user typed with the
 * mnemonic carried in the navigation route and hands both to SaveMasterSeedAndKey in
 * viewModelScope. It then moves uiState from Idle to Success so the screen can move on.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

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
class SetupPassphraseSetupViewModel @Inject constructor(
    private val saveMasterSeedAndKey: SaveMasterSeedAndKey,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded lazily from this setup route's arguments, so the route is read only when
     * submit first needs the mnemonic.
     */
    private val mnemonic: String by lazy {
        savedStateHandle.toRoute<SetupPassphraseSetupRoute>().mnemonic
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun submit(passphrase: String) {
        viewModelScope.launch {
            saveMasterSeedAndKey(mnemonic, passphrase)
            // Success is set only after the save call returns; if the call throws, this line is
            // never reached and the state stays Idle.
            _uiState.value = UiState.Success
        }
    }

    sealed interface UiState {
        data object Idle : UiState
        data object Success : UiState
    }
}
