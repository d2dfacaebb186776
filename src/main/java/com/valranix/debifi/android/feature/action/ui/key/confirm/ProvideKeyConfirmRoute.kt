/*
 * Registers the key-confirm destination in a navigation graph. The typed route carries the
 * contract and key data, and the composable gets its view model through Hilt. It then collects the
 * UI state with lifecycle awareness and passes the state and callbacks to ProvideKeyConfirmScreen.
 */
package com.valranix.debifi.android.feature.action.ui.key.confirm

import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

/**
 * Type-safe route arguments; the last three fields have defaults, so only contractId, keyId and
 * keyType must be given.
 */
@Serializable
data class ProvideKeyConfirmRoute(
    val contractId: String,
    val keyId: String,
    val keyType: KeySource.Type,
    val xPub: String = "",
    val derivationPath: String = "",
    val xfp: String = ""
)

fun NavGraphBuilder.provideKeyConfirmRoute(
    onStartOver: () -> Unit,
    onClose: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<ProvideKeyConfirmRoute>(
        enterTransition = { slideInHorizontally },
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally },
    ) {
        val viewModel = hiltViewModel<ProvideKeyConfirmViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Remembered per view model, so the screen gets the same function references on each
        // recomposition instead of new ones.
        val onHandleValidPin = remember(viewModel) { viewModel::handleValidPin }
        val onHandleInvalidPin = remember(viewModel) { viewModel::handleInvalidPin }

        // onCancel and onClose both receive the caller's onClose, so cancelling and closing leave
        // the same way.
        ProvideKeyConfirmScreen(
            uiState = uiState,
            handleValidPin = onHandleValidPin,
            handleInvalidPin = onHandleInvalidPin,
            onBackClick = onNavigateBack,
            onCancel = onClose,
            onStartOver = onStartOver,
            onClose = onClose,
        )
    }
}
