/*
 * Draws an instruction row of arrows and key buttons: the "Account number:" label, a key bearing
 * the next account number and an "enter" key. Unlike the other step rows, it has no completion
 * icon and ends on the enter key.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.QButton

/* compiled from: ProvideKeyNfcScreen.kt */
@OptIn(ExperimentalLayoutApi::class)
internal class ProvideKeyNfcScreenStep4Content2(private val lastDerivationIndex: Int) {

    @Composable
    fun invoke(flowRow: FlowRowScope) {
        val scope: RowScope = flowRow
        scope.IconArrowSubsequent()
        com.valranix.debifi.android.feature.action.ui.instruction.InstructionText("Account number:")
        scope.IconArrowSubsequent()
        // The key label is the index plus one as text, so lastDerivationIndex 3 gives "4" and -1
        // gives "1".
        scope.QButton((lastDerivationIndex + 1).toString())
        scope.IconArrowSubsequent()
        // The enter key receives an empty Modifier and an explicit 12.dp value, which the
        // account-number key above leaves at its default.
        scope.QButton("enter", Modifier, 12.dp)
    }
}
