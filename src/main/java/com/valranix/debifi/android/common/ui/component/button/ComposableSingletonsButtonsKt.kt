/*
 * Holds two composable lambdas as fields. The first lays out the four button styles in a
 * full-width column, padded 16 dp, with 16 dp gaps between buttons. The second renders that column
 * inside a Material 3 Surface, so the buttons sit on the theme's surface colours.
 */
package com.valranix.debifi.android.common.ui.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsButtonsKt {
  internal val `lambda-1`: @Composable () -> Unit = {
      Column(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(16.dp)
      ) {
          // Every onClick is an empty lambda, so the buttons draw and react to touch but trigger
          // nothing.
          PrimaryButton("Confirm", {})
          SecondaryButton("Cancel", {})
          SecondaryGreyButton("Select", {})
          SecondaryErrorButton("Cancel", {})
      }
  }

  internal val `lambda-2`: @Composable () -> Unit = {
      Surface(content = `lambda-1`)
  }

}
