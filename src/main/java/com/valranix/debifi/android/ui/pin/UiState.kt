package com.valranix.debifi.android.ui.pin

/**
 * State of the PIN check: the digits entered so far, the wrong entries counted, and the outcome
 * of the last complete entry (null while typing).
 */
data class UiState(
    val inputPin: PinCode = PinCode(),
    val attempt: Int = 0,
    val result: Result? = null,
) {
    val numEnteredChars: Int get() = inputPin.pin.length

    enum class Result { Match, NotMatch, MaxAttemptsReached }
}
