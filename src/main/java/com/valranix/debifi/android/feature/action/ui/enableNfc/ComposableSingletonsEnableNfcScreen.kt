package com.valranix.debifi.android.feature.action.ui.enableNfc

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.valranix.debifi.android.feature.action.ui.instruction.ArrowInstructionText
import com.valranix.debifi.android.feature.action.ui.instruction.IconArrowSubsequent

// Settings path shown inside the FlowRow of the enable-NFC screen.
@OptIn(ExperimentalLayoutApi::class)
internal val enableNfcSettingsPath: @Composable FlowRowScope.() -> Unit = {
    ArrowInstructionText("Settings")
    IconArrowSubsequent()
    ArrowInstructionText("Hardware On/Off")
    IconArrowSubsequent()
}
