/*
 * Holds one composable lambda, assigned on first access, that renders SignUpVerificationDone with
 * a no-op callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.signUp.verification

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SignUpVerificationDoneKt` {
  internal val `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      SignUpVerificationDone({})
    }
  }
}
