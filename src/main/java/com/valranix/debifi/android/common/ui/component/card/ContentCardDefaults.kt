/*
 * Builds the inner padding for ContentCard, either per axis or the same on all sides; either form
 * gives 16dp on every side when called without arguments.
 */
package com.valranix.debifi.android.common.ui.component.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ContentCardDefaults {
    @Composable
    fun innerPaddings(
        horizontal: Dp = 16.dp, vertical: Dp = 16.dp
    ): PaddingValues = PaddingValues(
        horizontal = horizontal, vertical = vertical
    )

    @Composable
    fun innerPaddings(all: Dp = 16.dp): PaddingValues = PaddingValues(all = all)
}
