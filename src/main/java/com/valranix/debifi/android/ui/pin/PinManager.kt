/*
 * Decides when the PIN screen must be shown as the app comes back to the foreground. onStop
 * records a monotonic time mark, and onStart raises pinEntry if the route needs a PIN, a PIN is
 * set, and either no stop was recorded or more than half a second has passed since it.
 * onPinSuccess clears the flag. Because pinEntry is Compose state, composables that read it redraw
 * when it changes.
 */
package com.valranix.debifi.android.ui.pin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.MainActivityViewModel
import com.valranix.debifi.android.ui.navigation.requiresPin
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

class PinManager(
    private val viewModel: MainActivityViewModel,
) {
    companion object {
        /**
         * Shared by every instance. While it is true, checkPinRequirement does nothing.
         */
        var bypassPin = false
    }

    private val PIN_DURATION = 0.5.toDuration(DurationUnit.SECONDS)
    var pinEntry: Boolean by mutableStateOf(false)
        private set
    private var stopTime: TimeSource.Monotonic.ValueTimeMark? = null

    fun checkPinRequirement(currentRoute: String?) {
        if (bypassPin) return
        if (!requiresPin(currentRoute)) return
        if (stopTime == null || stopTime!!.plus(PIN_DURATION).hasPassedNow()) {
            if (viewModel.isPinSet()) {
                // Coming back from the file chooser skips the PIN once. The flag is cleared so the
                // next return locks again.
                if (!MainActivity.fileChooserOpened) {
                    pinEntry = true
                } else {
                    MainActivity.fileChooserOpened = false
                }
            }
        }
    }

    fun onStart(currentRoute: String?) {
        checkPinRequirement(currentRoute)
    }

    fun onStop() {
        // While the PIN screen is already up, the earlier stop mark is kept.
        if (!pinEntry) {
            stopTime = TimeSource.Monotonic.markNow()
        }
    }

    fun onPinSuccess() {
        pinEntry = false
    }

    fun shouldShowPinEntry(currentRoute: String?): Boolean {
        return pinEntry && requiresPin(currentRoute)
    }
}
