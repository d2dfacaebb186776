/*
 * Keeps three composable lambdas that are built once and reused: an empty body, a back-arrow icon,
 * and one that renders SignUpOtpVerificationScreen with a fixed sample state and four no-op
 * callbacks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SignUpOtpVerificationScreenKt` {
  internal val `lambda-1`: @Composable () -> Unit

  internal val `lambda-2`: @Composable () -> Unit

  internal val `lambda-3`: @Composable () -> Unit

  /**
   * Object init runs once, on first access, so every lambda is assigned before any caller can read
   * it.
   */
  init {
    `lambda-1` = {
    }

    // The string "Back" is the icon's content description, which is what accessibility services
    // announce.
    `lambda-2` = {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }

    // Preview content with placeholder state and no-op callbacks
    `lambda-3` = {
      val state = SignUpOtpVerificationViewModel.UiState(
          buttonState = com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel.UiState.State.Input,
          email = "email@example.com",
          resendCountdown = 48)

      SignUpOtpVerificationScreen(
          state,
          {},
          {},
          {},
          {}
      )
    }
  }
}
