package com.valranix.debifi.android.common.ui.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Sample content for previewing Title, plain and inside a Surface.
object `ComposableSingletons$TitleKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Title("Provide public key", "Please go to portal.example to continue.")
  }

  /**
   * Surface gives Title the theme's background and content color, which it lacks when bare.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }
}
