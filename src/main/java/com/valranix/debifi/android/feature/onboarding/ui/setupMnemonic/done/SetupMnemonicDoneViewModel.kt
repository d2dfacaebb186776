/*
 * Saves the master seed and key derived from a mnemonic that arrives as a navigation argument, and
 * reports the outcome through a state flow. The mnemonic is read once when the ViewModel is built.
 * generateSeedWithoutPassphrase runs the save in viewModelScope, and only a successful save moves
 * uiState from Idle to Success.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SetupMnemonicDoneViewModel @Inject constructor(
    private val saveMasterSeedAndKey: SaveMasterSeedAndKey,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The SavedStateHandle must carry the SetupMnemonicDoneRoute arguments.
     */
    private val mnemonic: String = savedStateHandle.toRoute<SetupMnemonicDoneRoute>().mnemonic

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Saves the master seed and key from the mnemonic without a passphrase,
     * then switches the state to success.
     */
    fun generateSeedWithoutPassphrase() {
        viewModelScope.launch {
            try {
                saveMasterSeedAndKey(mnemonic)
                _uiState.value = UiState.Success
            } catch (e: CancellationException) {
                // Rethrown so that clearing the ViewModel still cancels the coroutine; otherwise
                // the generic catch below would swallow the cancellation.
                throw e
            } catch (e: Exception) {
                // The save failed; the state stays Idle.
            }
        }
    }


    /**
     * There is no error state, so a failed save looks the same as one not yet started.
     */
    sealed interface UiState {
        data object Idle : UiState
        data object Success : UiState
    }
}
