/*
 * Registers the sign-method selection screen as a type-safe navigation destination. Its four route
 * fields are decoded from the back-stack entry and bound into the NFC and airgap callbacks, so the
 * screen passes no arguments itself.
 */
package com.valranix.debifi.android.feature.action.ui.method

import kotlinx.serialization.Serializable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

/**
 * 署名方法選択画面のルート。
 */
@Serializable
data class SelectKeySignMethodRoute(
  val contractId: String,
  val notificationId: Long,
  val keySourceId: String,
  val kind: String,
)

fun NavGraphBuilder.selectKeySignMethodRoute(
    onNfc: (notificationId: Long, keySourceId: String, kind: String) -> Unit,
    onAirgap: (contractId: String, notificationId: Long, kind: String) -> Unit,
    onBack: () -> Unit,
) {
    /**
     * popEnterTransition is passed as null instead of being left at its default, which would reuse
     * the slide-in enter transition.
     */
    composable<SelectKeySignMethodRoute>(
            enterTransition = { slideInHorizontally },
            popEnterTransition = null,
            popExitTransition = { slideOutHorizontally }
    ) { backStackEntry ->
        val route = backStackEntry.toRoute<SelectKeySignMethodRoute>()
        // Each wrapper is remembered against its callback and route, so it stays the same across
        // recompositions until one of them changes. NFC receives notificationId, keySourceId and
        // kind, while airgap receives contractId, notificationId and kind.
        SelectKeySignMethodUi(
            onNfc = remember(onNfc, route) {
                { onNfc(route.notificationId, route.keySourceId, route.kind) }
            },
            onAirgap = remember(onAirgap, route) {
                { onAirgap(route.contractId, route.notificationId, route.kind) }
            },
            onBack = onBack,
        )
    }
}
