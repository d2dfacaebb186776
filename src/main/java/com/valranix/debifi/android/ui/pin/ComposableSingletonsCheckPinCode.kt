/*
 * Composable lambdas stored as fields. The second one wraps the first in a Surface, and the first
 * draws PinInput with fixed arguments and callbacks that do nothing.
 */
package com.valranix.debifi.android.ui.pin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCheckPinCodeKt {
    val lambda1: @Composable () -> Unit = {
        PinInput(
            "Enter PIN code",
            3,
            false,
            false,
            { _: Char ->
                // Input is ignored here
            },
            {},
        )
    }

    val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
