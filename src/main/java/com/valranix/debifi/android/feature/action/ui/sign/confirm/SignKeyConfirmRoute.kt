/*
 * Registers a type-safe navigation destination for confirming a key signature. The route's fields
 * become the destination's arguments. The composable gets a Hilt view model, observes its UI state
 * and passes it to the screen. PIN and TOTP input go to the view model, while navigation events go
 * to the caller's lambdas.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

/**
 * Serializable lets Navigation Compose encode these fields as route arguments; signedPsbt has a
 * default so callers may omit it.
 */
@Serializable
data class SignKeyConfirmRoute(
    val contractId: String,
    val keyId: String,
    val keyType: KeySource.Type,
    val signType: SignType,
    val signedPsbt: String = ""
)

fun NavGraphBuilder.signKeyConfirmRoute(
    onStartOver: () -> Unit,
    onClose: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    /**
     * Only enter and pop-exit animations are set; other transitions keep the graph defaults.
     */
    composable<SignKeyConfirmRoute>(
        enterTransition = { slideInHorizontally },
        popExitTransition = { slideOutHorizontally },
    ) {
        // The view model is scoped to this back stack entry, so it survives recomposition but is
        // cleared when the entry is popped.
        val viewModel = hiltViewModel<SignKeyConfirmViewModel>()
        // Collection pauses below the STARTED lifecycle state, and each new state recomposes the
        // screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Try again after a failure starts over; done after success and cancel close the flow.
        SignKeyConfirmScreen(
            uiState = uiState,
            handleValidPin = viewModel::handleValidPin,
            handleInvalidPin = viewModel::handleInvalidPin,
            handleTotpInput = viewModel::handleTotpInput,
            onBackClick = onNavigateBack,
            onClose = onClose,
            onStartOver = onStartOver,
            onCancel = onClose,
        )
    }
}
