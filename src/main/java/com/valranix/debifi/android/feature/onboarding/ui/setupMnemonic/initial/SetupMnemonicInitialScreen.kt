/*
 * Shows the backup introduction and derives both the step markers and the single action button
 * from two progress flags passed in by the caller; no state is kept here. The preview renders the
 * screen once for each flag pair supplied by its parameter provider.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.ui.common.ScrollableScreen
import com.valranix.debifi.android.ui.design.BulletText
import com.valranix.debifi.android.ui.design.DebImage
import com.valranix.debifi.android.ui.design.DebSpacerLarge
import com.valranix.debifi.android.ui.design.DebSpacerSmall
import com.valranix.debifi.android.ui.design.MainButton
import com.valranix.debifi.android.ui.design.Previews
import com.valranix.debifi.android.ui.design.ScreenTitle
import com.valranix.debifi.android.ui.design.TextBody

/**
 * Intro of the seed backup. The button leads to the first step not yet done: write the 12 words,
 * verify them, then the optional passphrase.
 */
@Composable
fun SetupMnemonicInitialScreen(
    mnemonicWritten: Boolean,
    mnemonicVerified: Boolean,
    onNavigateToWriteMnemonic: () -> Unit,
    onNavigateToVerifyMnemonic: () -> Unit,
    onNavigateToAddPassphrase: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    ScrollableScreen(onBack = onNavigateBack) {
        DebImage(R.drawable.backupkey_green)
        DebSpacerLarge()
        ScreenTitle(text = "Back up private keys")
        DebSpacerSmall()
        TextBody(text = "Your private keys come from a seed phrase of 12 words. Write them down on paper and keep them in a safe place: whoever has them controls your keys.")
        DebSpacerLarge()
        // Each finished step gets " (done)" appended, so mnemonicWritten true gives "Write down 12
        // words (done)". The passphrase line never changes, because no flag for it reaches this
        // screen.
        BulletText(text = "Write down 12 words" + if (mnemonicWritten) " (done)" else "")
        BulletText(text = "Verify backup" + if (mnemonicVerified) " (done)" else "")
        BulletText(text = "Add a passphrase (optional)")
        DebSpacerLarge()
        // The branches are checked in order, so verification is offered only after writing. With
        // written false and verified true, the button still says Start backup.
        when {
            !mnemonicWritten -> MainButton(label = "Start backup", onClick = onNavigateToWriteMnemonic)
            !mnemonicVerified -> MainButton(label = "Verify backup", onClick = onNavigateToVerifyMnemonic)
            else -> MainButton(label = "Add passphrase", onClick = onNavigateToAddPassphrase)
        }
    }
}

@Previews
@Composable
private fun SetupMnemonicInitialPreview(
    @PreviewParameter(SetupMnemonicInitialPreviewProvider::class) flags: Pair<Boolean, Boolean>,
) {
    DebApplicationTheme {
        // flags.first fills mnemonicWritten and flags.second fills mnemonicVerified; all four
        // callbacks do nothing.
        SetupMnemonicInitialScreen(flags.first, flags.second, {}, {}, {}, {})
    }
}
