/*
 * Provides getters for composable lambdas that show SelectKeySignMethodUi with empty callbacks,
 * either alone or inside a Material3 Surface.
 */
package com.valranix.debifi.android.feature.action.ui.method

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> kotlin.Unit
    get() {
        // All three callbacks are empty, so back, NFC and airgap taps on this instance do nothing.
        return { SelectKeySignMethodUi(
          onBack = {  },
          onNfc = {  },
          onAirgap = {  }
          ) }
    }

internal val lambda2: @Composable () -> kotlin.Unit
    get() {
        return { Surface { lambda1() } }
    }
