/*
 * Places the composable content held by ContractCardLambda17 inside a Material 3 Surface.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val ContractCardLambda18: @Composable (() -> Unit) = { Surface(content = ContractCardLambda17) }
