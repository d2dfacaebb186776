/*
 * Holds composable lambdas as shared single instances. The snackbar lambda styles every message
 * with the theme's error color. The preview lambdas feed a fixed UiState and empty callbacks into
 * SelectKeySourceScreen, and lambda3 wraps that in a Surface.
 */
package com.valranix.debifi.android.feature.action.ui.source

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valranix.debifi.android.feature.key.model.KeySource

object ComposableSingletonsSelectKeySourceScreenKt {
    /**
     * Gives each SnackbarData a fixed container color and uses the error color for its content, so
     * even non-error messages look like errors.
     */
    internal val lambda1: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            containerColor = Color(0xFF272727),
            contentColor = MaterialTheme.colorScheme.error
        )
    }

    // Preview content: one mnemonic source, three ColdCard Mk4 sources and one ColdCard Q source
    internal val lambda2: @Composable () -> Unit = {
        SelectKeySourceScreen(
            SelectKeySourceViewModel.UiState(
                listOf(
                    listOf(KeySource(KeySource.Type.Mnemonic)),
                    listOf(
                        KeySource(KeySource.Type.ColdCardMk4),
                        KeySource(KeySource.Type.ColdCardMk4, name = "1", index = 0, fingerprint = "1234TF38"),
                        KeySource(KeySource.Type.ColdCardMk4, name = "1", index = 4, fingerprint = "634HH047")
                    ),
                    listOf(KeySource(KeySource.Type.ColdCardQ))
                )
            ),
            {},
            {}
        )
    }

    /**
     * The Surface draws the preview on the theme's surface color instead of a bare background.
     */
    internal val lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }
}
