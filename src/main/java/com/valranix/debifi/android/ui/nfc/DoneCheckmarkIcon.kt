/*
 * Draws the done_checkmark drawable at a size the caller can set, centred in a box with more space
 * below it than above. It also defines a themed preview. The image is decorative, so it has no
 * content description.
 */
package com.valranix.debifi.android.ui.nfc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews

/**
 * Checkmark icon.
 */
@Composable
fun DoneCheckmarkIcon(modifier: Modifier = Modifier, size: Dp = 24.dp) {
  // The padding comes after the caller's modifier, so it applies inside any size the caller set.
  // The uneven top and bottom padding places the icon higher in the box.
  Box(
    modifier = modifier.padding(top = 2.dp, bottom = 6.dp),
    contentAlignment = Alignment.Center,
  ) {
    // Only the image takes the size argument, and the box grows to fit it plus the padding. With
    // the default 24 dp, the box is 32 dp tall unless the caller fixes its size.
    Image(
      painter = painterResource(id = R.drawable.done_checkmark),
      contentDescription = null,
      modifier = Modifier.size(size),
    )
  }
}


/**
 * Shows the icon at its default size inside the app theme.
 */
@Previews
@Composable
private fun DoneCheckmarkIconPreview() {
  DebApplicationTheme {
    DoneCheckmarkIcon()
  }
}
