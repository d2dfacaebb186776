/*
 * Holds the PIN entry state in a StateFlow and checks the PIN against SavedDataRepository once six
 * digits are entered. Key presses and startOver change the state. A collector started in init
 * watches that state, and each time it sees a complete PIN with no result yet, it records a result
 * and counts one more attempt. The `result == null` check keeps the same PIN from being checked
 * twice.
 */
package com.valranix.debifi.android.ui.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class CheckPinCodeViewModel @Inject constructor(
    val savedDataRepository: SavedDataRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Check the PIN once it is complete and has no result yet
        uiState
            .filter { it.inputPin.isComplete() && it.result == null }
            .onEach {
                _uiState.update { state ->
                    val result =
                        if (savedDataRepository.isPinValid(state.inputPin.pin)) {
                            UiState.Result.Match
                        } else {
                            // This runs only when the PIN does not match. Failed checks at attempt
                            // 0, 1 and 2 give NotMatch. At attempt 3, 3 + 1 = 4 is not below 4, so
                            // the fourth failure gives MaxAttemptsReached.
                            if (state.attempt + 1 < 4) {
                                UiState.Result.NotMatch
                            } else {
                                UiState.Result.MaxAttemptsReached
                            }
                        }
                    state.copy(attempt = state.attempt + 1, result = result)
                }
            }
            .launchIn(viewModelScope)
    }

    fun applyInputKey(key: Char) {
        _uiState.update { it.applyInputKey(key) }
    }

    fun startOver(resetAttempts: Boolean = false) {
        // Clearing result lets the init collector check the next complete PIN. The attempt count
        // is kept unless resetAttempts is true.
        _uiState.update { it.copy(inputPin = PinCode(), result = null, attempt = if (resetAttempts) 0 else it.attempt) }
    }
}

/**
 * Passes the key on to PinCode.applyInputKey, so any key other than a digit or PIN_CODE_BACKSPACE
 * throws.
 */
private fun UiState.applyInputKey(key: Char) = copy(inputPin = inputPin.applyInputKey(key))
