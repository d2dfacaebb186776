/*
 * Draws a stateless screen for entering a 2FA code to link a device: image, title, caller-supplied
 * explanation, code input field and one button. The caller owns the code and error text and
 * receives each edit through onCodeChange. The keyboard's done action and the button both call the
 * same onDone, so either one submits.
 */
package com.valranix.debifi.android.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebScreen
import com.valranix.debifi.android.ui.design.DebSpacerBase
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.InputField
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.ScreenTitleMedium
import com.valranix.debifi.android.ui.design.TextBody

/**
 * Both callbacks default to no-ops, so a caller that omits them gets a field that ignores edits
 * and a button that does nothing.
 */
@Composable
fun CommonLinkDevice(
    text: String,
    buttonText: String,
    code: String,
    errorText: String? = null,
    onCodeChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
) {
    DebScreen {
        DebSpacerBase(100.dp)
        DebImage(R.drawable.arc2)
        DebSpacerLarge()
        ScreenTitleMedium("Link device")
        DebSpacerSmall()
        TextBody(text)
        DebSpacerLarge()
        InputField(
            value = code,
            onValueChange = onCodeChange,
            label = "2FA code",
            onDone = onDone,
            errorText = errorText,
        )
        DebSpacerLarge()
        MainButton(label = buttonText, onClick = onDone)
    }
}
