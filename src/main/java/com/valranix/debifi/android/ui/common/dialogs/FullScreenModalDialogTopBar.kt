package com.valranix.debifi.android.ui.common.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews

/**
 * Top bar for a full screen modal dialog, with an icon button and an optional title.
 *
 * @param [title] Optional title to display in the top bar of the dialog.
 * @param [icon] Icon to display in the top bar of the dialog.
 * @param [iconContentDescription] Accessibility description for the icon.
 * @param [onIconClick] Action to perform when the icon is clicked, should also close the dialog.
 * @param [modifier] Modifier for the top bar.
 * @param [minHeight] Minimum height of the top bar.
 * @param [titleStyle] Text style for the title.
 * @param [iconSize] Width and height of the icon.
 */
@Composable
fun FullScreenModalDialogTopBar(
  title: String?,
  icon: ImageVector,
  iconContentDescription: String,
  onIconClick: () -> Unit,
  modifier: Modifier = Modifier,
  minHeight: Dp = 64.dp,
  titleStyle: TextStyle =
    MaterialTheme.typography.titleMedium.copy(
      fontSize = 20.sp,
      fontWeight = FontWeight.SemiBold,
      letterSpacing = 0.sp,
      lineHeight = 28.sp,
    ),
  iconSize: Dp = 24.dp,
) {
  // Setting only a minimum height keeps the bar at least 64 dp tall by default. It can still grow
  // if a long or large-font title wraps.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .heightIn(min = minHeight),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon comes first, so the title sits to its right. The clickable area belongs to
    // IconButton.
    IconButton(onClick = onIconClick) {
      // iconSize changes only the drawn glyph, not the button's touch area.
      Icon(
        imageVector = icon,
        contentDescription = iconContentDescription,
        modifier = Modifier.size(iconSize),
      )
    }
    // A null title leaves just the icon button. An empty string still adds a Text.
    if (title != null) {
      Text(text = title, style = titleStyle)
    }
  }
}

@Previews
@Composable
private fun FullScreenModalDialogTopBarPreview() {
  DebApplicationTheme {
    FullScreenModalDialogTopBar(
      title = "Title Text",
      icon = Icons.Default.Close,
      iconContentDescription = "Close",
      onIconClick = {},
    )
  }
}
