/*
 * Collects a six-digit PIN typed twice, one key at a time, and saves it once both entries match.
 * Each key press runs in a coroutine on the view model scope. Digits go to the first or the second
 * entry depending on isConfirmation. Reaching six digits either switches to confirmation or
 * compares the two entries. A 900 ms pause before each transition sets inDelay, so keys pressed
 * during it are dropped, and a mismatch flags isPinWrong, pauses, then resets through startOver.
 */
package com.valranix.debifi.android.ui.pincodesetup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class PinCodeSetupViewModel @Inject constructor(
    private val securityRepository: SecurityRepository,
    private val savedDataRepository: SavedDataRepository,
) : ViewModel() {
    /**
     * Public Compose state counting the digits in the entry being typed; it goes back to 0 on
     * every phase change or reset.
     */
    var currentInputIndex by mutableIntStateOf(0)
    private var inDelay = false
    private var pinCodeInitial by mutableStateOf("")
    private var pinCodeSecond by mutableStateOf("")
    var isPinWrong by mutableStateOf(false)
    var isConfirmation by mutableStateOf(false)

    fun handleNumber(text: String, onCompleted: () -> Unit) {
        viewModelScope.launch {
            // Input is ignored while a delay is running
            if (inDelay) {
                return@launch
            }
            // "-1" stands for the backspace key
            if (text == "-1") {
                handleBackspace()
            } else {
                handleDigit(text, onCompleted)
            }
        }
    }

    private suspend fun handleDigit(
        text: String,
        onCompleted: () -> Unit
    ) {
        if (!isConfirmation) {
            pinCodeInitial += text
        } else {
            pinCodeSecond += text
        }
        currentInputIndex += 1
        // Only reaching exactly six triggers a transition; for example, five digits plus one more
        // gives 6, which starts confirmation in the first phase.
        if (currentInputIndex == 6) {
            if (!isConfirmation) {
                startConfirmation()
            } else {
                if (pinCodeInitial == pinCodeSecond) {
                    onPinSuccessfullyVerified(onCompleted)
                } else {
                    isPinWrong = true
                    delay()
                    startOver()
                }
            }
        }
    }

    private fun handleBackspace() {
        if (!isConfirmation) {
            pinCodeInitial = pinCodeInitial.dropLast(1)
        } else {
            pinCodeSecond = pinCodeSecond.dropLast(1)
        }
        // Clamped so a backspace on an empty entry leaves the count at 0 rather than negative.
        currentInputIndex = if (currentInputIndex > 0) currentInputIndex - 1 else 0
    }

    private suspend fun startConfirmation() {
        delay()
        isConfirmation = true
        currentInputIndex = 0
    }

    fun startOver() {
        pinCodeInitial = ""
        pinCodeSecond = ""
        isPinWrong = false
        isConfirmation = false
        currentInputIndex = 0
    }

    private suspend fun onPinSuccessfullyVerified(onCompleted: () -> Unit) {
        delay()
        // The first entry is saved; at this point it equals the second.
        savedDataRepository.savePin(pinCodeInitial)
        onCompleted()
    }

    private suspend fun delay() {
        inDelay = true
        kotlinx.coroutines.delay(900)
        inDelay = false
    }
}
