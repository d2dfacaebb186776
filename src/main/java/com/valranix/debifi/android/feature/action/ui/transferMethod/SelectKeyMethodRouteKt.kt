/*
 * Registers the SelectKeyMethodRoute destination, which renders SelectKeyTransferMethodUi. It
 * slides in on forward entry and slides out when popped, and sets no pop-enter transition of its
 * own.
 */
@file:JvmName("SelectKeyMethodRouteKt")

package com.valranix.debifi.android.feature.action.ui.transferMethod

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.selectKeyMethodRoute(
    action: KeyUsageAction,
    onNfcSelected: () -> Unit,
    onAirgapSelected: () -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<SelectKeyMethodRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally }
    ) {
        // The callbacks pass straight through, leaving all navigation to the caller.
        SelectKeyTransferMethodUi(action, onNfcSelected, onAirgapSelected, onNavigateBack)
    }
}
