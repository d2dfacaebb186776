/*
 * Renders the third export step as one row of instruction pieces: a "Ready To Sign" arrow label, a
 * follow-on arrow icon, then a trailing element chosen by the key's source type.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.QButton
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * The key type is fixed when the object is built, so one instance always draws the same variant;
 * callers need a FlowRowScope receiver to invoke it.
 */
class Step3FlowRowContent internal constructor(private val keyType: KeySource.Type) {

    @Composable
    public operator fun FlowRowScope.invoke() {
        ArrowInstructionText(text = "Ready To Sign")
        IconArrowSubsequent()
        when (keyType) {
            // Mnemonic adds no trailing element, so the row ends at the arrow icon.
            KeySource.Type.Mnemonic -> {}
            KeySource.Type.ColdCardMk4 -> IconAchieved()
            KeySource.Type.ColdCardQ -> QButton(text = "enter", height = 12.dp)
        }
    }
}
