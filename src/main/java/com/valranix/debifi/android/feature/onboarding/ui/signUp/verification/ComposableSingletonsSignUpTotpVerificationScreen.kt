/*
 * Keeps three composable lambdas that are built once and reused: an empty body, a back-arrow icon,
 * and one that renders SignUpTotpVerificationScreen with a state made from two empty strings.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SignUpTotpVerificationScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit

  internal val `lambda-2`: @Composable () -> Unit

  internal val `lambda-3`: @Composable () -> Unit

  /**
   * Runs on first access to the object, so every lambda is assigned before any of them is read.
   */
  init {
    `lambda-1` = {
    }

    `lambda-2` = {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }

    // Preview content with empty state and no-op callbacks
    `lambda-3` = {
      val state = SignUpTotpVerificationViewModel.UiState("", "")

      SignUpTotpVerificationScreen(
          state,
          {},
          {},
          {}
      )
    }
  }
}
