/*
 * Provides getters for composable lambdas that show SelectKeyTransferMethodUi with empty
 * navigation callbacks, either alone or wrapped in a Material3 Surface.
 */
package com.valranix.debifi.android.feature.action.ui.method

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val transferLambda1: @Composable () -> kotlin.Unit
    get() {
        // The back, download and QR-code callbacks are all empty, so pressing them here has no
        // effect.
        return { SelectKeyTransferMethodUi(
          onNavigateBack = {  },
          onNavigateToDownload = {  },
          onNavigateToQrCode = {  }
          ) }
    }

internal val transferLambda2: @Composable () -> kotlin.Unit
    get() {
        return { Surface { transferLambda1() } }
    }
