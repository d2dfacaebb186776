/*
 * Defines the flow's start screen. When it enters composition, it copies the key id and type saved
 * on the enclosing graph into its view model. Its action button routes by key type either to the
 * method choice or to the mnemonic path.
 */
package com.valranix.debifi.android.feature.action.ui.key

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInVertically
import com.valranix.debifi.android.common.nav.slideOutVertically
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * The graph creates this with the default empty contractId and keeps the real id on its own entry.
 */
@Serializable
data class ProvideKeyRoute(val contractId: String = "")

fun NavGraphBuilder.provideKeyRoute(
    navController: NavController,
    onNavigateToSelectKeySource: () -> Unit,
    onNavigateToSelectKeyMethod: () -> Unit,
    onNavigateToProvideMnemonicKey: () -> Unit,
    onClose: () -> Unit
) {
    composable<ProvideKeyRoute>(
        enterTransition = { slideInVertically },
        popExitTransition = { slideOutVertically }
    ) {
        // Scoped to this destination's back stack entry.
        val viewModel: ProvideKeyViewModel = hiltViewModel()
        val uiState: ProvideKeyViewModel.UiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Keyed on Unit, so it runs each time the destination enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            // The key arguments live on the enclosing graph's back stack entry
            val savedStateHandle = navController.getBackStackEntry<ProvideKeyGraph>().savedStateHandle
            // Both values are null until a source is picked, which leaves the action below inert.
            viewModel.setKey(
                id = savedStateHandle.get<String>("keyId"),
                type = savedStateHandle.get<KeySource.Type>("keyType")
            )
        }
        ProvideKeyScreen(
            uiState = uiState,
            onNavigateToSelectKeySource = onNavigateToSelectKeySource,
            onAction = {
                when (uiState.keySource?.type) {
                    // ColdCard keys first choose between NFC and airgap. A mnemonic skips that
                    // step, and with no source chosen a tap does nothing.
                    KeySource.Type.ColdCardQ,
                    KeySource.Type.ColdCardMk4 -> onNavigateToSelectKeyMethod()

                    KeySource.Type.Mnemonic -> onNavigateToProvideMnemonicKey()

                    null -> Unit
                }
            },
            onClose = onClose
        )
    }
}
