/*
 * Advances a setup UiState by one key, routing input to the first PIN until it completes and then
 * to the verification PIN.
 */
@file:JvmName("SetupPinViewModelKt")

package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel.UiState
import com.valranix.debifi.android.ui.pin.PinCode
import com.valranix.debifi.android.ui.pin.applyInputKey
import com.valranix.debifi.android.ui.pin.isComplete

// Once the first PIN is complete, further keys go into the verification PIN
internal fun UiState.applyInputKey(c: Char): UiState {
    return if (verifyPin == null) {
        val newInputPin = inputPin.applyInputKey(c)
        // Creating an empty verification PIN here is what switches the state into confirm mode.
        copy(
            inputPin = newInputPin,
            verifyPin = if (newInputPin.isComplete()) PinCode() else null,
        )
    } else {
        copy(
            verifyPin = verifyPin.applyInputKey(c),
        )
    }
}
