/*
 * Holds the state of a two-step PIN setup. Each key press is folded into an immutable UiState by
 * the applyInputKey extension, and calcResult derives the outcome. A matching PIN is saved through
 * SavePin before the new state is published. State lives in a MutableStateFlow exposed read-only,
 * updated through compare-and-set retry loops, and startOver discards both PINs.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.useCase.SavePin
import com.valranix.debifi.android.ui.pin.PinCode
import com.valranix.debifi.android.ui.pin.isComplete
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SetupPinViewModel @Inject constructor(
    private val savePin: SavePin,
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _authState = authRepository.authState
    /**
     * Reads the repository's current value on each access instead of exposing a flow.
     */
    val authState: AuthRepository.AuthState
        get() = _authState.value

    fun applyInputKey(key: Char) {
        viewModelScope.launch {
            // If another update lands between the read and the write, compareAndSet fails and the
            // key is applied again to the fresh state.
            while (true) {
                val state = _uiState.value
                val newState = state.applyInputKey(key)
                val result = newState.calcResult()
                // Both PINs match: persist it before publishing the result
                if (result == UiState.Result.Match) {
                    savePin(newState.inputPin.pin)
                }
                if (_uiState.compareAndSet(state, newState.copy(result = result)))
                    break
            }
        }
    }

    fun startOver() {
        while (true) {
            val state = _uiState.value
            if (_uiState.compareAndSet(state, UiState()))
                break
        }
    }

    data class UiState(
        val inputPin: PinCode = PinCode(),
        val verifyPin: PinCode? = null,
        val result: Result? = null,
    ) {
        val inVerify
            get() = verifyPin != null

        val numEnteredChars: Int
            get() = if (verifyPin != null) verifyPin.pin.length else inputPin.pin.length

        fun calcResult(): Result? {
            // Returns null until the verification PIN exists and is complete, so partial entries
            // show neither a match nor an error.
            if (verifyPin == null || !verifyPin.isComplete())
                return null
            return if (verifyPin == inputPin)
                Result.Match
            else
                Result.NotMatch
        }

        enum class Result {
            Match,
            NotMatch,
        }
    }
}
