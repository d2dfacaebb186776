/*
 * Registers the sign-key screen destination. It gets its Hilt view model, collects the UI state
 * with lifecycle awareness, and turns the screen's proceed and copy actions into calls. Proceed
 * sends mnemonic keys to direct confirmation and ColdCard keys to method selection. Copy places
 * the contract id on the system clipboard.
 */
package com.valranix.debifi.android.feature.action.ui.sign

import kotlinx.serialization.Serializable
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.common.nav.slideInVertically
import com.valranix.debifi.android.common.nav.slideOutVertically
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.key.model.KeySource

/**
 * The default empty contractId lets the graph create this start destination without arguments. The
 * screen takes its contract id from the view model state.
 */
@Serializable
data class SignKeyRoute(val contractId: String = "")

fun NavGraphBuilder.signKeyRoute(
    onNavigateToSelectKeyMethod: (keySource: KeySource, signType: SignType) -> Unit,
    onNavigateToSignMnemonicKey: (keySource: KeySource, signType: SignType) -> Unit,
    onClose: () -> Unit,
) {
    composable<SignKeyRoute>(
        enterTransition = { slideInVertically },
        popExitTransition = { slideOutVertically },
    ) {
        // The view model is scoped to this destination's back stack entry, so it survives the
        // later screens of the flow and start over.
        val vm = hiltViewModel<SignKeyViewModel>()
        val state by vm.uiState.collectAsStateWithLifecycle()
        val context = LocalContext.current
        SignKeyScreen(
            state = state,
            onProceed = remember(state, onNavigateToSignMnemonicKey, onNavigateToSelectKeyMethod) {
                {
                    with(state) {
                        // If no key source or sign type is available yet, return@with ends the
                        // block and proceed does nothing.
                        val source = keySource ?: return@with
                        val type = signType ?: return@with
                        // Branches over every KeySource.Type, so any new type needs its own case
                        // here.
                        when (source.type) {
                            KeySource.Type.Mnemonic -> onNavigateToSignMnemonicKey(source, type)
                            KeySource.Type.ColdCardMk4,
                            KeySource.Type.ColdCardQ,
                            -> onNavigateToSelectKeyMethod(source, type)
                        }
                    }
                }
            },
            onClose = onClose,
            onCopyContractId = remember(context, state.contractId) {
                {
                    // The as? cast yields null instead of throwing if the service is not a
                    // ClipboardManager. The safe call below then skips the copy.
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // The clip label comes from a string resource, and the clip text is the
                    // contract id from the current state.
                    val clip = ClipData.newPlainText(
                        context.getString(R.string.copy_contract_id),
                        state.contractId,
                    )
                    clipboardManager?.setPrimaryClip(clip)
                }
            },
        )
    }
}
