/*
 * Shows a success result once a PIN is created and tells the user which step comes next. A preview
 * renders that screen for each flag pair from its provider.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.resultscreen.ResultScreen

@Composable
fun SetupPinDoneScreen(
    isComplete: Boolean,
    needsBackup: Boolean,
    onNext: () -> Unit,
) {
    // isComplete is checked first, so it hides the next-step text whatever needsBackup is.
    // Otherwise needsBackup picks the backup message over the 2FA one: isComplete=false with
    // needsBackup=true shows the backup step.
    ResultScreen(
        success = true,
        title = "PIN code created",
        description = if (isComplete) "" else if (needsBackup) "The next step is to backup private keys" else "The next step is to set up 2FA",
        buttonText = "Continue",
        action = onNext
    )
}


@Previews
@Composable
private fun SetupPinDonePreview(
    @PreviewParameter(SetupPinDonePreviewProvider::class) pair: Pair<Boolean, Boolean>,
) {
    DebApplicationTheme {
        // The first value in the pair feeds isComplete and the second feeds needsBackup.
        SetupPinDoneScreen(isComplete = pair.first, needsBackup = pair.second, onNext = {})
    }
}
