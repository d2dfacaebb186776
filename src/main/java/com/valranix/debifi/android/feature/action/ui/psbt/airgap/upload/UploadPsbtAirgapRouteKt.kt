/*
 * Registers the upload screen in a navigation graph. It rebuilds the route arguments from the back
 * stack entry and passes both navigation callbacks through unchanged.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

/**
 * Only forward entry and pop exit slide horizontally. The null transitions fall back to the
 * navigation host's defaults.
 */
fun NavGraphBuilder.uploadPsbtAirgapRoute(
    onNavigateNext: (signType: String) -> Unit,
    onNavigateBack: () -> Unit,
) = composable<UploadPsbtAirgapRoute>(
    enterTransition = { slideInHorizontally },
    exitTransition = null,
    popEnterTransition = null,
    popExitTransition = { slideOutHorizontally },
) {
    val args = it.toRoute<UploadPsbtAirgapRoute>()
    UploadPsbtAirgapScreen(
        signType = args.signType,
        keyType = args.keyType,
        expectedAmount = args.amount,
        onNavigateNext = onNavigateNext,
        onBack = onNavigateBack,
    )
}
