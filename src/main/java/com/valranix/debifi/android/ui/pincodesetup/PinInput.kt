/*
 * Shows a PIN entry screen: a header image and title, a row of boxes showing how many characters
 * are entered, and a four-by-three keypad. Key presses go from DigitButton or BackspaceButton
 * through Keypad's onClick to PinInput's local onInput, which vibrates and then passes the key
 * string to the caller's onKeyInput. The screen keeps no PIN state of its own. The caller counts
 * the entered characters and decides on errors, and passes both back as numEnteredChars and
 * isError. KeypadLayout measures the twelve cells and centres each one in a grid of equal-sized
 * cells.
 */
package com.valranix.debifi.android.ui.pincodesetup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valranix.debifi.android.DebLargeTitle
import com.valranix.debifi.android.DebSpacer
import com.valranix.debifi.android.DefaultHorizontalPadding
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.BackButtonTopAppBar
import com.valranix.debifi.android.utils.VibratorEffects

/**
 * KeypadLayout requires exactly NUM_ROWS * NUM_COLS = 12 children, and Keypad emits one composable
 * per row and column pair to match.
 */
private const val NUM_COLS = 3
private const val NUM_ROWS = 4

/** Length of PIN input */
internal const val PIN_LENGTH = 6

/**
 * Backspace goes through the same String callback as the digits. Every DigitButton text is a
 * single character, so this two-character value cannot equal a digit key.
 */
const val PIN_BACKSPACE = "-1"
const val PIN_RESULT_DELAY = 900L
/**
 * At least the whole keypad width; at 294dp each of the three columns gets at least 98dp.
 */
private val desiredRowWidth = 294.dp
/**
 * KeypadLayout compares this with the height of all four rows together, and BackspaceButton uses
 * it as its minimum width and height.
 */
private val desiredRowHeight = 56.dp
internal val buttonColor = Color(red = 1.0f, green = 1f, blue = 1f, alpha = 1.0f)
private val buttonFontSize = 32.sp
private val buttonLineHeight = 40.sp
private val indicatorEmptyColor = Color(0xFF656565)
private val indicatorFilledColor = Color(0xFFCCF8BB)
private val indicatorErrorColor = Color(0xFFE74C3C)

@Composable
fun PinInput(
   title: String,
   numEnteredChars: Int,
   isError: Boolean,
   showBackInTopBar: Boolean,
   onKeyInput: (String) -> Unit,
   onBackClick: () -> Unit,
   modifier: Modifier = Modifier
) {
   val context = LocalContext.current
   // System back always calls onBackClick, even when showBackInTopBar hides the top bar's back
   // button.
   BackHandler(onBack = onBackClick)
   // Vibrates before forwarding, so every key press, including backspace, gives haptic feedback.
   fun onInput(text: String) {
      VibratorEffects.triggerHapticFeedback(context)
      onKeyInput(text)
   }
   // Passing null for onBack when showBackInTopBar is false is how the top bar's back button is
   // left out.
   Scaffold(modifier = modifier,
      topBar = { BackButtonTopAppBar(backButtonText = "", onBack = if (showBackInTopBar) onBackClick else null)}
   ) { paddingValues ->
      DefaultHorizontalPadding {
         Column(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
         ) {
            Image(
               painter = painterResource(R.drawable.key_enter_pin),
               contentDescription = null
            )
            DebSpacer()
            DebLargeTitle(title)
            Spacer(Modifier.height(24.dp))
            Indicator(numFilled = numEnteredChars, isError = isError)
            Spacer(Modifier.height(24.dp))
            Column(
               modifier = Modifier.fillMaxWidth()
                  .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp))
                  .padding(horizontal = 0.dp, vertical = 8.dp)
                  .background(Color.Transparent)
                  .alpha(1.0f),
               horizontalAlignment = Alignment.CenterHorizontally
            ) {
               // Keyed on context and onKeyInput, which are the only values onInput captures, so
               // Keypad keeps the same callback across recompositions until one of them changes.
               Keypad(
                  onClick = remember(context, onKeyInput) { ::onInput }
               )
            }
         }
      }
   }
}
/**
 * Component that displays a row of boxes indicating how much of a PIN has been
 * filled out so far.
 * @param numFilled Number of characters to highlight as filled out
 * @param isError TRUE to show all boxes in the error color and vibrate
 * @param modifier Modifier
 */
@Composable
internal fun Indicator(
   numFilled: Int,
   isError: Boolean,
   modifier: Modifier = Modifier
) {
   val context = LocalContext.current
   // Keyed on isError, so the double pulse runs when isError becomes true, or on first composition
   // if it starts true, and not on every recomposition.
   LaunchedEffect (isError) {
      if (isError) VibratorEffects.triggerDoublePulse(context)
   }

   Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
      verticalAlignment = Alignment.Top
   ) {
      // Example with numFilled = 3: boxes 0 to 2 get a green border and dot, and boxes 3 to 5 get
      // a grey border and no dot. If isError is also true, all six borders turn red and the three
      // dots are red.
      repeat(PIN_LENGTH) { index ->
         val color = when {
            // The error check comes first, so it overrides the filled and empty colours for every
            // box.
            isError -> indicatorErrorColor
            index < numFilled -> indicatorFilledColor
            else -> indicatorEmptyColor
         }
         Row(
            Modifier.requiredSize(32.dp).clip(RoundedCornerShape(8.dp))
               .background(Color(0xFF272727))
               .border(BorderStroke(1.dp, color),
                  RoundedCornerShape(8.dp))
               .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
         ) {
            // A numFilled above PIN_LENGTH fills all boxes, and zero or a negative value fills
            // none.
            if (index < numFilled) {
               Box(Modifier.requiredSize(10.dp).clip(CircleShape).background(color))
            }
         }
      }
   }
}
/**
 * Component with a layout for the standard keypad (0-9, backspace).
 * To keep the layout consistent, all buttons are centered in cells of the same size
 * and positioned in the same relative locations to each other.
 */
@Composable
internal fun Keypad(
   onClick: (String) -> Unit,
   modifier: Modifier = Modifier
) {
   KeypadLayout(
      button = { row, col ->
         when {
            // Row-major phone layout with 1-2-3 at the top, backspace at bottom left and 0 at
            // bottom centre. The bottom-right cell falls to the empty Box, which still counts
            // toward the twelve children.
            row == 0 && col == 0 -> {
               DigitButton("1", onClick)
            }
            row == 0 && col == 1 -> {
               DigitButton("2", onClick)
            }
            row == 0 && col == 2 -> {
               DigitButton("3", onClick)
            }
            row == 1 && col == 0 -> {
               DigitButton("4", onClick)
            }
            row == 1 && col == 1 -> {
               DigitButton("5", onClick)
            }
            row == 1 && col == 2 -> {
               DigitButton("6", onClick)
            }
            row == 2 && col == 0 -> {
               DigitButton("7", onClick)
            }
            row == 2 && col == 1 -> {
               DigitButton("8", onClick)
            }
            row == 2 && col == 2 -> {
               DigitButton("9", onClick)
            }
            row == 3 && col == 0 -> {
               BackspaceButton(onClick = onClick)
            }
            row == 3 && col == 1 -> {
               DigitButton("0", onClick)
            }
            else -> Box {}
         }
      },
      modifier = modifier
   )
}
@Composable
private fun KeypadLayout(
   button: @Composable (row: Int, col: Int) -> Unit,
   modifier: Modifier = Modifier
) {
   val density = LocalDensity.current
   // Children are emitted in row-major order, so child index row * NUM_COLS + col matches the
   // lookup used when placing them.
   Layout(contents = listOf({
      repeat(NUM_ROWS) { row ->
         repeat(NUM_COLS) { col ->
            button(row, col)
         }
      }
   }), modifier = modifier) { (measurables), constraints ->
      require(measurables.size == NUM_ROWS * NUM_COLS)
      // Each child is measured with the keypad's own constraints, not a per-cell constraint, so a
      // cell's size comes from its content.
      val placeables = measurables.map { it.measure(constraints) }
      var cellWidth = 0
      var cellHeight = 0
      // The widest and tallest child set the smallest cell size, so no button is clipped by its
      // cell.
      placeables.forEach { placeable ->
         if (placeable.width > cellWidth) cellWidth = placeable.width
         if (placeable.height > cellHeight) cellHeight = placeable.height
      }
      // Example at density 2: desiredRowWidth is 588px. With a widest child of 120px, 3 * 120 =
      // 360 is less than 588, so width = 588 and cellWidth = 196. With a tallest child of 112px, 4
      // * 112 = 448 is more than 112, so height = 448 and cellHeight = 112.
      val width = maxOf(cellWidth * NUM_COLS, with(density) { desiredRowWidth.toPx() }.toInt())
      cellWidth = width / NUM_COLS
      val height = maxOf(cellHeight * NUM_ROWS, with(density) { desiredRowHeight.toPx() }.toInt())
      cellHeight = height / NUM_ROWS
      layout(width, height) {
         repeat(NUM_ROWS) { row ->
            repeat(NUM_COLS) { col ->
               val placeable = placeables[row * NUM_COLS + col]
               // Integer division can leave up to NUM_COLS - 1 pixels unused at the right edge,
               // and likewise at the bottom.
               val cellOffsetX = width / NUM_COLS * col
               val cellOffsetY = height / NUM_ROWS * row
               // Centres the child in its cell. A child 100px wide in column 1 with 196px cells
               // lands at x = 196 + 48 = 244.
               val x = cellOffsetX + (cellWidth - placeable.width) / 2
               val y = cellOffsetY + (cellHeight - placeable.height) / 2
               placeable.place(x, y)
            }
         }
      }
   }
}
@Composable
private fun DigitButton(
   text: String,
   onClick: (String) -> Unit,
   modifier: Modifier = Modifier
) {
   // Throws IllegalArgumentException unless the label is exactly one character, which keeps digit
   // keys distinct from PIN_BACKSPACE.
   require(text.length == 1)
   TextButton(
      onClick = remember(text, onClick) { { onClick(text) } }
   ) {
      Text(
         text = text,
         modifier = modifier,
         color = buttonColor,
         fontSize = buttonFontSize,
         fontStyle = FontStyle.Normal,
         fontWeight = FontWeight.Normal,
         fontFamily = null,
         letterSpacing = 0.sp,
         textDecoration = TextDecoration.None,
         textAlign = TextAlign.Center,
         lineHeight = buttonLineHeight,
         overflow = TextOverflow.Visible,
         softWrap = false,
         maxLines = 1,
         minLines = 1
      )
   }
}
@Composable
private fun BackspaceButton(
   onClick: (String) -> Unit,
   modifier: Modifier = Modifier
) {
   IconButton(
      onClick = remember(onClick) { { onClick(PIN_BACKSPACE) } },
      modifier = modifier.sizeIn(minWidth = desiredRowHeight,
         minHeight = desiredRowHeight)
   ) {
      BackspaceIcon()
   }
}

/** The backspace key: a tag shape pointing left. */
val Icons.Backspace: ImageVector by lazy {
   // Built once by lazy. In the 24-unit viewport, the tip is at (2,12) and a rectangle body runs
   // from x 8 to 22 and y 5 to 19.
   materialIcon(name = "Backspace") {
      materialPath {
         moveTo(2f, 12f)
         lineTo(8f, 5f)
         lineTo(22f, 5f)
         lineTo(22f, 19f)
         lineTo(8f, 19f)
         close()
      }
   }
}

@Composable
fun BackspaceIcon() {
   // The content description gives screen readers a label, since the icon has no text.
   Icon(
      imageVector = Icons.Backspace,
      contentDescription = "backspace",
      tint = buttonColor,
   )
}
