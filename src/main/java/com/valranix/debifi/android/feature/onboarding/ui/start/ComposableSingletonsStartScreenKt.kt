/*
 * Holds three shared composable lambdas for the start screen. The first is an empty content slot.
 * The second is a back-arrow icon labelled with the localized back string. The third calls
 * StartScreen with four empty callbacks and true as its final argument.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valranix.debifi.android.R

internal object ComposableSingletonsStartScreenKt {
    internal val lambda1: @Composable () -> Unit = {}

    internal val lambda2: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            stringResource(R.string.common_back),
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        StartScreen(
            {},
            {},
            {},
            {},
            true,
        )
    }
}
