/*
 * Registers the download destination in a navigation graph, sliding it in on entry and out on pop.
 * A download tap saves at once when writing is allowed; otherwise it records a pending request and
 * asks for the legacy storage write permission. A LaunchedEffect keyed on the permission status
 * finishes that pending save once the grant arrives, so the flag must be set before the permission
 * dialog is launched. Next passes the view model's amount string to the caller.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.download

import android.Manifest
import android.os.Build
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.valranix.debifi.android.common.nav.slideInHorizontally
import com.valranix.debifi.android.common.nav.slideOutHorizontally

@OptIn(ExperimentalPermissionsApi::class)
fun NavGraphBuilder.downloadPsbtAirgapRoute(
    onNavigateNext: (String) -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<DownloadPsbtAirgapRoute>(
        enterTransition = { slideInHorizontally },
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = { slideOutHorizontally },
    ) { backStackEntry ->
        // Scoped storage makes the write permission unnecessary from API 33 on.
        fun isWritePermissionGranted(
            writePermissionState: PermissionState,
        ): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    || writePermissionState.status.isGranted

        val route = backStackEntry.toRoute<DownloadPsbtAirgapRoute>()
        val writePermissionState = rememberPermissionState(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // Plain remember keeps this only across recompositions, so a pending save is lost if the
        // composable leaves composition or the activity is recreated.
        var writeRequested by remember {
            mutableStateOf(false)
        }

        val viewModel = hiltViewModel<DownloadPsbtAirgapViewModel>()

        val status = writePermissionState.status
        // Finishes a save that was waiting for the permission to be granted.
        LaunchedEffect(status) {
            if (
                writeRequested
                && isWritePermissionGranted(writePermissionState)
            ) {
                // Cleared before saving so that a later status change cannot start a second save.
                writeRequested = false
                viewModel.saveToFile()
            }
        }

        DownloadPsbtAirgapScreen(
            keyType = route.keyType,
            onDownload = {
                if (
                    isWritePermissionGranted(
                        writePermissionState,
                    )
                ) {
                    viewModel.saveToFile()
                } else {
                    // On API 33 and later this branch never runs, because the helper always
                    // returns true there.
                    writeRequested = true
                    writePermissionState.launchPermissionRequest()
                }
            },
            onNext = {
                onNavigateNext(
                    viewModel.amountAsString,
                )
            },
            onBack = onNavigateBack,
        )
    }
}
