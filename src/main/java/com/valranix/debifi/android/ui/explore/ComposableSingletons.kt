/*
 * Holds two composable lambdas: one draws the explore items inside a column, the other the explore
 * screen.
 */
package com.valranix.debifi.android.ui.explore

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val lambda1: @Composable ColumnScope.() -> Unit = {
        ExploreItems()
    }

    val lambda2: @Composable () -> Unit = {
        ExploreScreen()
    }

}
