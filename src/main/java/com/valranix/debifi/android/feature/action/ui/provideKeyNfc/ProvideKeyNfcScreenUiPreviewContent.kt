/*
 * Renders ProvideKeyNfcScreen for one preview case, taking the UiState from the pair's second
 * element and filling every callback with a no-op.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.valranix.debifi.android.feature.key.model.KeySource

import kotlin.Pair

/* compiled from: ProvideKeyNfcScreen.kt */
internal class ProvideKeyNfcScreenUiPreviewContent(private val args: Pair<KeySource.Type, ProvideKeyNfcViewModel.UiState>) {

    @Composable
    fun invoke() {
        val state = args.second
        // Each no-op is remembered, so the same instance survives recomposition and taps in the
        // preview do nothing.
        val it2: Function0<Unit> = remember { {} }
        val it3: Function0<Unit> = remember { {} }
        val it4: Function0<Unit> = remember { {} }
        val it5: Function0<Unit> = remember { {} }
        val it6: Function0<Unit> = remember { {} }
        val it7: Function0<Unit> = remember { {} }
        val it8: Function0<Unit> = remember { {} }
        val it9: Function0<Unit> = remember { {} }
        val it10: Function0<Unit> = remember { {} }
        // No modifier is passed, so ProvideKeyNfcScreen's default value applies.
        ProvideKeyNfcScreen(state, it2, it3, it4, it5, it6, it7, it8, it9, it10)
    }
}
