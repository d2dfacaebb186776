/*
 * Lays out the "Press … NFC" instruction of the fifth export step. The word "Press" comes first,
 * then a device-specific key with its keyboard label, then an arrow and the NFC label, which close
 * the row for every key type. Because the when sits between these fixed items, the chosen key
 * always appears after "Press" and before the arrow.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionSimpleText
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.KeyPadDigit
import com.valranix.debifi.android.feature.action.ui.instruction.QButton
import com.valranix.debifi.android.feature.key.model.KeySource

class Step5PressRowContent internal constructor(private val keyType: KeySource.Type) {

    @Composable
    public operator fun FlowRowScope.invoke() {
        InstructionSimpleText(text = "Press")
        when (keyType) {
            // Mnemonic inserts nothing, so the row reads "Press", arrow, "NFC".
            KeySource.Type.Mnemonic -> {}
            KeySource.Type.ColdCardMk4 -> {
                KeyPadDigit(3)
                InstructionSimpleText(text = "on ColdCard keyboard")
            }
            KeySource.Type.ColdCardQ -> {
                // Q uses a 12 dp QButton labelled NFC where Mk4 uses keypad digit 3.
                QButton(text = "NFC", height = 12.dp)
                InstructionSimpleText(text = "on Q's keyboard")
            }
        }
        IconArrowSubsequent()
        InstructionText(text = "NFC")
    }
}
