/*
 * Holds shared composable lambdas that show ContractIdText with one fixed id string; two of them
 * wrap the others in a Surface by reference instead of repeating the calls.
 */
package com.valranix.debifi.android.common.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Sample content for previewing ContractIdText, plain and inside a Surface.
object `ComposableSingletons$ContractIdTextKt` {
  internal val lambda_1: @Composable () -> Unit = {
    ContractIdText("1ef75803-8334-61a0-a1a5-6e3c22cc2510", {})
  }

  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }

  /**
   * Uses the same id as lambda_1 but also passes the theme's titleMedium typography as a third
   * argument, read when the lambda composes.
   */
  internal val lambda_3: @Composable () -> Unit = {
    ContractIdText(
        "1ef75803-8334-61a0-a1a5-6e3c22cc2510",
        {},
        MaterialTheme.typography.titleMedium,
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Surface(content = lambda_3)
  }
}
