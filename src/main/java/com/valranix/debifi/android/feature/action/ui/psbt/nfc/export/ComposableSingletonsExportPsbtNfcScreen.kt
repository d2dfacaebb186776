package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent

// "Scroll down" hint framed by an arrow icon on each side, laid out inside a FlowRow.
@OptIn(ExperimentalLayoutApi::class)
internal val scrollDownHint: @Composable FlowRowScope.() -> Unit = {
    IconArrowSubsequent()
    Text(
        text = "Scroll down",
        style = MaterialTheme.typography.bodyLarge,
    )
    IconArrowSubsequent()
}
