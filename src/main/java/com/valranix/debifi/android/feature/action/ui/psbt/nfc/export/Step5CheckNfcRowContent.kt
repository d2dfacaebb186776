/*
 * Builds the NFC positioning instruction for the fifth export step inside a FlowRow. It draws an
 * arrow icon and two fixed text lines, then a closing line and extras picked by key type. The
 * fixed text stops mid-sentence, and each ColdCard branch supplies the words that finish it.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionSimpleText
import com.valranix.debifi.android.feature.action.ui.instruction.KeyPadDigit
import com.valranix.debifi.android.feature.key.model.KeySource

class Step5CheckNfcRowContent internal constructor(private val keyType: KeySource.Type) {

    @Composable
    public operator fun FlowRowScope.invoke() {
        IconArrowSubsequent()
        InstructionSimpleText(text = "Check where NFC chip is placed on")
        InstructionSimpleText(text = "your mobile and hold that part of the")
        when (keyType) {
            // Mnemonic adds no closing line and no extras.
            KeySource.Type.Mnemonic -> {}
            KeySource.Type.ColdCardMk4 -> {
                InstructionSimpleText(text = "device close to ColdCard's button")
                // Only the Mk4 branch follows its text with a keypad digit, here 8; the Q branch
                // shows text alone.
                KeyPadDigit(8)
            }
            KeySource.Type.ColdCardQ -> {
                InstructionSimpleText(text = "device close to ColdCard's screen")
            }
        }
    }
}
