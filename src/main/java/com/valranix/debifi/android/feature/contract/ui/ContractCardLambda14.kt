/*
 * Places ContractCardComposableSingletons.lambda_13 inside a Material 3 Surface, so it draws on
 * the theme's surface colour.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ContractCardLambda14 {
    @Composable
    operator fun invoke() {
        Surface(content = ContractCardComposableSingletons.lambda_13)
    }
}
