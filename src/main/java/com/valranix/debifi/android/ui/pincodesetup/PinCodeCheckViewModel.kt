/*
 * Checks an entered PIN. onInput collects characters into enteredPin, and at six characters
 * checkPin asks SavedDataRepository to validate it and moves uiState to correct, wrong or locked
 * out. inputAllowed blocks keys while a check, a wrong-PIN pause or a final result is showing.
 * attempt is never reset, so wrong tries add up for the view model's lifetime.
 */
package com.valranix.debifi.android.ui.pincodesetup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.repository.SavedDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PinCodeCheckViewModel @Inject constructor(
    val savedDataRepository: SavedDataRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    private var attempt = 0
    private var enteredPin = ""

    fun onInput(char: String) {
        // This is checked before launching the coroutine. Once six characters are counted,
        // numEnteredChars of 6 makes it false, so no seventh key reaches enteredPin. dropLast on
        // an empty PIN leaves it empty.
        if (_uiState.value.inputAllowed.not()) return
        viewModelScope.launch {
            // "-1" stands for the backspace key
            enteredPin = if (char == "-1") enteredPin.dropLast(1) else enteredPin + char
            _uiState.update {
                it.copy(numEnteredChars = enteredPin.length)
            }
            if (enteredPin.length >= 6) {
                checkPin()
            }
        }
    }

    private suspend fun checkPin() {
        val storedPin = savedDataRepository.pin.first()

        // Migrate a stored unsafe PIN
        if (storedPin.length == 6) {
            savedDataRepository.savePin(storedPin)
            savedDataRepository.clearUnsafePin()
        }

        val isValid = savedDataRepository.isPinValid(enteredPin)
        if (isValid) {
            onCorrectPin()
        } else {
            onWrongPin()
        }
    }

    private suspend fun onCorrectPin() {
        _uiState.value = UiState(correctPin = true)
    }

    private fun onWrongPin() {
        attempt++
        if (attempt == MAX_RETRY) {
            _uiState.value = UiState(maxAttemptsReached = true)
        } else {
            _uiState.update {
                it.copy(wrongPin = true)
            }
            // After 900 ms the PIN and state are cleared, which turns inputAllowed back on. Until
            // then, wrongPin blocks keys.
            viewModelScope.launch {
                delay(900)
                enteredPin = ""
                _uiState.value = UiState()
            }
        }
    }

    companion object {
        private const val MAX_RETRY = 4
    }

    data class UiState(
        val numEnteredChars: Int = 0,
        val wrongPin: Boolean = false,
        val correctPin: Boolean = false,
        val maxAttemptsReached: Boolean = false
    ) {
        val inputAllowed = numEnteredChars < 6 &&
            wrongPin.not() &&
            correctPin.not() &&
            maxAttemptsReached.not()
    }
}
