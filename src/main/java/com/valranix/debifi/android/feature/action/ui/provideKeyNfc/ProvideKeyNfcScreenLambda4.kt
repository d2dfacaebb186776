/*
 * Keeps the screen state, ten no-argument callbacks and a modifier as fields, and forwards all of
 * them to ProvideKeyNfcScreen whenever it is invoked.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* compiled from: ProvideKeyNfcScreen.kt */
// Recomposes the screen with the arguments it was first called with.
internal class ProvideKeyNfcScreenLambda4(
    private val state: ProvideKeyNfcViewModel.UiState,
    private val onL3Enter: Function0<Unit>,
    private val onBackL3: Function0<Unit>,
    private val onSkipL3: Function0<Unit>,
    private val onRequestCameraPermission: Function0<Unit>,
    private val onEditBip39: Function0<Unit>,
    private val onDismissBip39: Function0<Unit>,
    private val onSaveBip39: Function0<Unit>,
    private val onDismissError: Function0<Unit>,
    private val onRetry: Function0<Unit>,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // The callbacks are all Function0<Unit>, so the compiler cannot catch a reordering here;
        // the order must follow ProvideKeyNfcScreen's parameters one for one.
        ProvideKeyNfcScreen(state, onL3Enter, onBackL3, onSkipL3, onRequestCameraPermission, onEditBip39, onDismissBip39, onSaveBip39, onDismissError, onRetry, modifier)
    }
}
