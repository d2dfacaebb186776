/*
 * Registers the NFC issues destination with slide transitions and connects its view model to the
 * screen; a close tap sets a flag in state, and this route turns that flag into a call to onBack.
 */
@file:JvmName("NfcIssuesRouteKt")

package com.valranix.debifi.android.feature.action.ui.nfcIssues

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

fun NavGraphBuilder.nfcIssuesRoute(onBack: () -> Unit) {
    composable<NfcIssuesRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally },
    ) {
        val model = hiltViewModel<NfcIssuesViewModel>()
        val state by model.uiState.collectAsStateWithLifecycle()
        if (state.onClose != null) {
            val onBackState by rememberUpdatedState(onBack)
            // Keyed on state, so the effect fires when onClose first becomes non-null, not on
            // every recomposition; rememberUpdatedState makes it call the newest onBack.
            LaunchedEffect(state) { onBackState() }
        }
        NfcIssuesScreen(
            uiState = state,
            onCloseClick = model::onCloseClick,
        )
    }
}
