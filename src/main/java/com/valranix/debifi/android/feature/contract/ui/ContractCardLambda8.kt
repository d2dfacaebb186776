/*
 * Shows ContractCardComposableSingletons.lambda_7 as the content of a Material 3 Surface with its
 * default theme colour.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ContractCardLambda8 {
    @Composable
    operator fun invoke() {
        Surface(content = ContractCardComposableSingletons.lambda_7)
    }
}
