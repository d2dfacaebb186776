/*
 * Holds one composable lambda, created once and shared, that shows the acceptance text as two
 * clickable-label pieces.
 */
package com.valranix.debifi.android.ui.common

import androidx.compose.runtime.Composable
import com.valranix.debifi.android.ui.design.TextClickableLabel

internal object ComposableSingletons {
    val lambda1: @Composable (() -> Unit) = {
        TextClickableLabel(text = "By continuing you accept ")
        TextClickableLabel(text = " and ")
    }
}
