/*
 * A composable lambda stored as a field that draws the Backspace icon tinted with buttonColor,
 * described as "backspace" for accessibility.
 */
package com.valranix.debifi.android.ui.pin

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.valranix.debifi.android.ui.pincodesetup.Backspace

internal object ComposableSingletonsPinInputKt {
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Backspace,
            contentDescription = "backspace",
            tint = buttonColor,
        )
    }
}
