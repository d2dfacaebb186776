/*
 * Draws an instruction row that starts with an arrow, labels and shows the next account number,
 * then ends with an arrow and a completion icon. The only input is the last derivation index taken
 * from the screen state.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.action.ui.instruction.AccountNumber
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.action.ui.instruction.InstructionText

/* compiled from: ProvideKeyNfcScreen.kt */
@OptIn(ExperimentalLayoutApi::class)
internal class ProvideKeyNfcScreenStep4Content1(private val lastDerivationIndex: Int) {

    @Composable
    fun invoke(flowRow: FlowRowScope) {
        val scope: RowScope = flowRow
        scope.IconArrowSubsequent()
        com.valranix.debifi.android.feature.action.ui.instruction.InstructionText("Account number:")
        // The displayed number is one past the stored index: an index of -1 shows account number
        // 1, and an index of 3 shows 4.
        scope.AccountNumber(lastDerivationIndex + 1)
        scope.IconArrowSubsequent()
        IconAchieved()
    }
}
