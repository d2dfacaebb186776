/*
 * Holds two composable navigation destination lambdas as shared single instances, one for the loan
 * offers screen and one for the explore screen; neither reads its NavBackStackEntry.
 */
package com.valranix.debifi.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valranix.debifi.android.ui.explore.ExploreScreen
import com.valranix.debifi.android.ui.offers.LoanOffersScreen

internal object ComposableSingletonsNavigationGraphSetupKt {
    val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoanOffersScreen()
    }

    val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ExploreScreen()
    }
}
