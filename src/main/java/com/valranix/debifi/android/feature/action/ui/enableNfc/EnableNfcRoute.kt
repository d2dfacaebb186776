/*
 * Registers a navigation destination whose serialized route carries the key type, which is decoded
 * on entry and passed to EnableNfcScreen.
 */
package com.valranix.debifi.android.feature.action.ui.enableNfc

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

/**
 * KeySource.Type must itself be serializable for this route to encode.
 */
@Serializable
data class EnableNfcRoute(
    val keyType: KeySource.Type,
)

fun NavGraphBuilder.enableNfcRoute(
    onNavigateNext: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    /**
     * Slides in when entered and out only when popped; other transitions keep the defaults.
     */
    composable<EnableNfcRoute> (
        enterTransition = { slideInHorizontally },
        popExitTransition = { slideOutHorizontally },
    ) {
        EnableNfcScreen(
            keyType = it.toRoute<EnableNfcRoute>().keyType,
            onNext = onNavigateNext,
            onBack = onNavigateBack,
        )
    }
}
