package com.valranix.debifi.android.ui.common.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.ui.design.Previews

/**
 * Modal bottom sheet that takes up the entire screen, for fullscreen modal experiences.
 *
 * @param onDismissRequest Function to be called on a dismiss request, should hide the sheet.
 * @param modifier Modifier for the sheet.
 * @param state State of the sheet.
 * @param shape Shape of the sheet.
 * @param containerColor Color of the container of the sheet.
 * @param tonalElevation Elevation of the sheet.
 * @param dragHandle Optional drag handle composable for the sheet.
 * @param content Content to be displayed in the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenModalDialog(
  onDismissRequest: () -> Unit,
  modifier: Modifier = Modifier,
  state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
  shape: Shape = RectangleShape,
  containerColor: Color = MaterialTheme.colorScheme.surface,
  tonalElevation: Dp = 0.dp,
  dragHandle: (@Composable () -> Unit)? = null,
  content: @Composable ColumnScope.() -> Unit,
) {
  // Filling the screen and then padding by the safe content insets keeps the content clear of
  // system bars, cutouts and the keyboard. The caller's modifier is applied before both. The
  // default state skips the partially expanded stop, so the sheet opens straight to full height.
  // With a null dragHandle, no handle is drawn.
  ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier
      .fillMaxSize()
      .safeContentPadding(),
    sheetState = state,
    shape = shape,
    containerColor = containerColor,
    tonalElevation = tonalElevation,
    dragHandle = dragHandle,
    content = content,
  )
}

/**
 * The dismiss callback is a no-op, so the preview sheet stays shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Previews
@Composable
private fun FullScreenModalDialogPreview() {
  DebApplicationTheme {
    FullScreenModalDialog(
      onDismissRequest = {  },
      modifier = Modifier,
      content = {
        FullScreenModalDialogTopBar(
          title = "Test Modal",
          icon = Icons.Default.Close,
          iconContentDescription = "Close",
          onIconClick = { /* No-op */ },
        )
      },
    )
  }
}
