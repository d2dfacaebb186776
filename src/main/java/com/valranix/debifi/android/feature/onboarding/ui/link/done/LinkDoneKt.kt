/*
 * Stateless success screen confirming the device link, plus its design preview.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done

import androidx.compose.runtime.Composable

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
fun LinkDone(
    onNext: () -> Unit,
) {
    // Fixed success content; the button runs whatever onNext the caller chose.
    ResultScreen(
        success = true,
        title = "Device linked",
        description = "You have linked your device with Debifi",
        buttonText = "Continue",
        action = onNext,
    )
}

@Previews
@Composable
private fun LinkDonePreview() =
    DebApplicationTheme {
        // Preview passes a no-op so the button does nothing.
        LinkDone(onNext = {})
    }
