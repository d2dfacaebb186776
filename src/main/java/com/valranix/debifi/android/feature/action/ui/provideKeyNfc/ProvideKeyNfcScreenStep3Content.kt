/*
 * Draws one instruction row inside a flow row: the "Generic JSON" label, an arrow, the "Save JSON
 * file.." label and another arrow. A completion icon follows for every key type except ColdCardQ.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconAchieved
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent
import com.valranix.debifi.android.feature.key.model.KeySource

/* compiled from: ProvideKeyNfcScreen.kt */
@OptIn(ExperimentalLayoutApi::class)
internal class ProvideKeyNfcScreenStep3Content(private val keyType: KeySource.Type) {

    @Composable
    fun invoke(flowRow: FlowRowScope) {
        // FlowRowScope extends RowScope, so the flow row can serve as the receiver that the
        // instruction helpers expect.
        val scope: RowScope = flowRow
        scope.ArrowInstructionText("Generic JSON")
        scope.IconArrowSubsequent()
        scope.ArrowInstructionText("Save JSON file..")
        scope.IconArrowSubsequent()
        // For ColdCardQ the row stops on the trailing arrow; any other type gets IconAchieved
        // after it.
        if (keyType != KeySource.Type.ColdCardQ) {
            IconAchieved()
        }
    }
}
